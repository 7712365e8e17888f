/*
 * Lombok @Data class row carrying both its grade id and grade name.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 班级
 */
@Data
public class SmartClass {
    private Integer id;

    private String name;

    // 年级ID
    private Integer gradeId;

    // 年级名称
    private String gradeName;
}
