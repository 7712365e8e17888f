/*
 * Validated body for adding a score. The controller copies it property by property onto
 * SmartScore, so each field name must match a property of that entity.
 */
package com.template.model.request;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 添加成绩请求
 */
@Data
public class insertScoreRequest {

    @NotNull(message = "学生ID不能为空")
    private Integer userId;

    @NotNull(message = "学期ID不能为空")
    private Integer semesterId;

    @NotNull(message = "科目ID不能为空")
    private Integer subjectId;

    @NotNull(message = "考试类型ID不能为空")
    private Integer examTypeId;

    /**
     * The bounds are inclusive: 0 and 150 pass, while 150.5 fails with the max message.
     */
    @NotNull(message = "分数不能为空")
    @Min(value = 0, message = "分数不能小于0")
    @Max(value = 150, message = "分数不能大于150")
    private Double score;
}
