/*
 * Lombok @Data semester with only an id and name.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 学期
 */
@Data
public class SmartSemester {

    private Integer id;

    private String name;
}
