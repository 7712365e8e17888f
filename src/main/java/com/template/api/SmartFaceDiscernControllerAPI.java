package com.template.api;

import com.template.model.result.CommonResult;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 〈描述:学生轨迹〉
 *
 **/
@RequestMapping("/api/smartFaceDiscern")
public interface SmartFaceDiscernControllerAPI {
    /**
     * 学生轨迹
     *
     * @return
     */
    @GetMapping(value = "/track")
    @ApiOperation(value = "学生轨迹", notes = "学生轨迹", httpMethod = "GET")
    CommonResult track(@RequestParam("studentId") Integer studentId, @RequestParam("trackNum") int trackNum);


    /**
     * 门禁管理
     *
     * @return
     */
    @GetMapping(value = "/access")
    @ApiOperation(value = "门禁管理", notes = "门禁管理", httpMethod = "GET")
    CommonResult access();

    /**
     * 日常轨迹
     *
     * @return
     */
    @GetMapping(value = "/lastSevenDaysTrack")
    @ApiOperation(value = "日常轨迹", notes = "日常轨迹", httpMethod = "GET")
    CommonResult lastSevenDaysTrack(@RequestParam("studentId") int studentId);


    /**
     * 百胜门禁记录回调
     *
     * @param request
     * @param response
     * @return
     */
    @PostMapping(value = "/callBack")
    @ApiOperation(value = "百胜门禁记录回调", notes = "百胜门禁记录回调", httpMethod = "POST")
    public String callBack(HttpServletRequest request, HttpServletResponse response);

}
