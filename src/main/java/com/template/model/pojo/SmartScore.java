/*
 * Lombok @Data score row keyed by user, semester, subject and exam type ids.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 成绩
 */
@Data
public class SmartScore {
    private Integer id;

    private Integer userId;

    private Integer semesterId;

    private Integer subjectId;

    private Integer examTypeId;

    private Double score;
}
