package com.template.api;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 〈描述:学生轨迹〉
 *
 **/
@RequestMapping("/api/smartFaceDiscernTest")
public interface SmartFaceDiscernTestControllerAPI {

    /**
     * 百胜门禁记录回调
     *
     * @param request
     * @param response
     * @return
     */
    @PostMapping(value = "/callBack")
    @ApiOperation(value = "百胜门禁记录回调", notes = "百胜门禁记录回调", httpMethod = "POST")
    String callBack(HttpServletRequest request, HttpServletResponse response);


    /**
     * 百胜门禁心跳回调
     *
     * @param request
     * @param response
     * @return
     */
    @PostMapping(value = "/heartBeatAlive")
    @ApiOperation(value = "心跳回调", notes = "心跳回调", httpMethod = "POST")
    String heartBeatAlive(HttpServletRequest request, HttpServletResponse response);


}
