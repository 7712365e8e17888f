package com.template.model.vo;

import lombok.Data;

/**
 * 学生考试名称返回结果Vo对象
 */
@Data
public class StudentExamNameVo {
    // 多个学期的ID
    private Integer semesterId;

    // 多个学期的名字
    private String semester;

    // 成绩的考试的问题ID
    private Integer examTypeId;

    // 考试类型名称
    private String examTypeName;

    // 合并学期加 考试类型名称
    private String totalName;

    // 班级年级
    private String schoolClass;

    /**
     * Boxed Integer, so it stays null when the query leaves it unset.
     */
    private Integer schoolClassId;

}
