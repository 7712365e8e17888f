/*
 * Lombok @Data subject belonging to one grade by id.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 科目
 */
@Data
public class SmartSubject {

    private Integer id;

    private String name;

    // 所属年级ID
    private Integer gradeId;
}
