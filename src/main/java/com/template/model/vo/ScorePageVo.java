/*
 * Lombok @Data score page row with ids resolved to student, class, grade, subject, exam type and
 * semester names.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 成绩分页Vo对象
 */
@Data
public class ScorePageVo {

    private Integer id;

    private String studentName;

    private String className;

    private String gradeName;

    private String subjectName;

    // 考试类型名称
    private String examName;

    private String semester;

    private Double score;
}
