/*
 * Adds a required id to the insert fields, so edits pass the same validation; equals and hashCode
 * include the inherited fields.
 */
package com.template.model.request;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 编辑成绩请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class updateScoreRequest extends insertScoreRequest {

    @NotNull(message = "成绩ID不能为空")
    private Integer id;
}
