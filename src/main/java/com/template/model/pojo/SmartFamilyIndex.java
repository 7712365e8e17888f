/*
 * Lombok @Data row linking a student number to a parent phone and index.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 亲情号
 */
@Data
public class SmartFamilyIndex {
    private Integer id;

    private String studentNo;

    private String parentPhone;

    private Integer indexData;
}
