/*
 * Lombok @Data history entry pairing a semester id and name with a score.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 历史成绩Vo对象
 */
@Data
public class HistoricalExamVo {

    private Integer semesterId;

    private String semester;

    private Double score;
}
