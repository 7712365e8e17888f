package com.template.api;

import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 〈描述:家长端关系〉
 *
 **/
@RequestMapping("/api/smartFamilyIndex")
@Api(tags = "SmartFamilyIndexControllerAPI", value = "家长关系")
public interface SmartFamilyIndexControllerAPI {
    /**
     * 家庭分组去重信息
     *
     * @return
     */
    @GetMapping(value = "/exitsData")
    @ApiOperation(value = "去重", notes = "去重", httpMethod = "GET")
    CommonResult exitsData();
}
