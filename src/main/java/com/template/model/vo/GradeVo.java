/*
 * Lombok @Data student page row with class name and one semester's average score.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 学生成绩分页Vo对象
 */
@Data
public class GradeVo {

    private Integer id;

    private String name;

    // 班级名称
    private String className;

    // 所选学期的平均分
    private Double averageScore;
}
