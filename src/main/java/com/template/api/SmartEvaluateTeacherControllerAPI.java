package com.template.api;

import com.alibaba.fastjson.JSONObject;
import com.template.model.evaluate.teacher.SmartEvaluateTeacher;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 〈描述:综合素质〉
 **/
@RequestMapping("/api/smartEvaluateTeacher")
@Api(tags = "SmartEvaluateTeacherControllerAPI", value = "综合素质")
public interface SmartEvaluateTeacherControllerAPI {

    /**
     * 新增、修改教师评价分项目
     *
     * @param value
     * @return
     */
    @RequestMapping("/operateSmartScoreManage")
    @ApiOperation(value = "评分项目管理", httpMethod = "POST")
    CommonResult operateSmartScoreManage(@Validated @RequestBody JSONObject value);


    /**
     * 获取教师评价分值项目
     *
     * @param type
     * @return
     */
    @RequestMapping("/getScoreManage")
    @ApiOperation(value = "查看评分项", httpMethod = "POST")
    CommonResult getScoreManage(String type);


    /**
     * 查看教师评价得分列表
     *
     * @param smartEvaluateTeacher
     * @param pageNum
     * @param pageSize
     * @return
     */
    @RequestMapping("/getTeacherScoreList")
    @ApiOperation(value = "查看教师评分", httpMethod = "POST")
    CommonResult getTeacherScoreList(@Validated @RequestBody SmartEvaluateTeacher smartEvaluateTeacher, Integer pageNum, Integer pageSize);


    /**
     * 导出教师评价得分列表
     *
     * @param smartEvaluateTeacher
     * @param response
     */
    @RequestMapping("/getTeacherScoreExcel")
    @ApiOperation(value = "导出教师评分", httpMethod = "POST")
    void getTeacherScoreExcel(SmartEvaluateTeacher smartEvaluateTeacher, HttpServletResponse response);


    /**
     * 评价分数
     *
     * @param value
     * @return
     */
    @RequestMapping("/evaluateScore")
    @ApiOperation(value = "教师评分", httpMethod = "POST")
    CommonResult evaluateScore(@Validated @RequestBody JSONObject value);


    /**
     * 获取教师分数详情
     *
     * @param smartEvaluateTeacherId
     * @return
     */
    @RequestMapping("/getTeacherScoreDetail")
    @ApiOperation(value = "获取教师分数详情", httpMethod = "POST")
    CommonResult getTeacherScoreDetail(Integer smartEvaluateTeacherId);


    /**
     * 查看分数对比
     *
     * @param smartEvaluateTeacherId
     * @return
     */
    @RequestMapping("/getScoreComparison")
    @ApiOperation(value = "分数对比", httpMethod = "POST")
    CommonResult getScoreComparison(Integer smartEvaluateTeacherId);


    /**
     * 评分排行
     *
     * @param pageNum  获取第几页
     * @param pageSize 每页显示数量
     * @return
     */
    @RequestMapping("/getScoreRank")
    @ApiOperation(value = "评分排行", httpMethod = "POST")
    CommonResult getScoreRank(int pageNum, int pageSize,String type);

    /**
     * 最受欢迎老师TOP6
     *
     * @return
     */
    @GetMapping(value = "queryTopSixTeacher")
    @ApiOperation(value = "最受欢迎老师TOP6", notes = "最受欢迎老师TOP6", httpMethod = "GET")
    CommonResult queryTopSixTeacher();

    /**
     * 排行榜
     *
     * @return
     */
    @GetMapping(value = "/rankingList")
    @ApiOperation(value = "排行榜", notes = "排行榜", httpMethod = "GET")
    CommonResult rankingList(String type);




}
