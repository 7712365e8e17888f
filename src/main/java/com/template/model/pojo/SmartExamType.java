/*
 * Lombok @Data exam type belonging to one subject by id.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 考试类型
 */
@Data
public class SmartExamType {

    private Integer id;

    private String name;

    // 所属科目ID
    private Integer subjectId;
}
