package com.template.model.evaluate.teacher;

import lombok.Data;

/**
 * 教师评价
 */
@Data
public class SmartEvaluateTeacher {

    private Integer id;

    // 教师卡号
    private String cardNo;

    // 教师姓名
    private String name;

    // 学期
    private String term;

    // 评价类型
    private String type;

    // 各评分项得分(JSON数组: 评分项ID、得分)
    private String itemScores;

    // 总分
    private Double score;

    // 是否删除(0否 1是)
    private Integer deleted;
}
