/*
 * Body for batch deletion; @NotEmpty rejects a null or empty ids list, and the controller reports
 * this through its BindingResult.
 */
package com.template.model.request;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * 批量删除成绩请求
 */
@Data
public class deleteSmartScoreRequest {

    @NotEmpty(message = "成绩ID集合不能为空")
    private List<Integer> ids;
}
