package com.template.model.vo;

import lombok.Data;

/**
 * 全部班级教师的排名结果和教师的数据Vo对象
 */
@Data
public class RankingVo {

    // 教师名称
    private String name;

    // 总分数
    private Double totalScore;

    // 放入排名，String类型是因为，要带第多名
    private String rank;

    // 教师头像
    private String headImage;
}
