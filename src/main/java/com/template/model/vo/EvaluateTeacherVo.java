package com.template.model.vo;

import lombok.Data;

/**
 * 优秀教师Vo对象
 */
@Data
public class EvaluateTeacherVo {

    // 教师卡号
    private String cardNo;

    // 教师名称
    private String name;

    // 教师头像
    private String headImage;

    // 平均分
    private Double averageScore;
}
