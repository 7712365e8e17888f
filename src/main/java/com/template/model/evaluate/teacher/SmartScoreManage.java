/*
 * Lombok @Data scoring item for one teacher-evaluation type, with its maximum score.
 */
package com.template.model.evaluate.teacher;

import lombok.Data;

/**
 * 教师评价评分项目
 */
@Data
public class SmartScoreManage {

    private Integer id;

    // 评价类型
    private String type;

    // 项目名称
    private String name;

    // 满分
    private Double fullScore;
}
