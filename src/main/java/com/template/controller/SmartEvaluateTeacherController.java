/*
 * REST endpoints for teacher evaluations. They manage scoring items, record an evaluation whose
 * total is the sum of its item scores, and read evaluations back as pages, Excel exports, details,
 * same-term comparisons and rankings. Each method builds a query or an entity from request data
 * and hands it to SmartScoreManageService or SmartEvaluateTeacherService. Results are wrapped in
 * CommonResult. Item scores are stored as JSON text on the evaluation when it is written, and only
 * the detail view parses them back into an array.
 */
package com.template.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.template.api.SmartEvaluateTeacherControllerAPI;
import com.template.common.utils.ExcelUtils;
import com.template.model.evaluate.teacher.SmartEvaluateTeacher;
import com.template.model.evaluate.teacher.SmartScoreManage;
import com.template.model.result.CommonResult;
import com.template.services.SmartEvaluateTeacherService;
import com.template.services.SmartScoreManageService;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;

/**
 * 教师评价
 */
@RestController
public class SmartEvaluateTeacherController implements SmartEvaluateTeacherControllerAPI {

    @Autowired
    SmartEvaluateTeacherService smartEvaluateTeacherService;
    @Autowired
    SmartScoreManageService smartScoreManageService;

    /**
     * 带id为修改，否则新增
     */
    @Override
    public CommonResult operateSmartScoreManage(JSONObject value) {
        SmartScoreManage smartScoreManage = value.toJavaObject(SmartScoreManage.class);
        // saveOrUpdate inserts when the id is null or matches no row, and updates otherwise; a
        // false result becomes a fail response.
        if (!smartScoreManageService.saveOrUpdate(smartScoreManage)) {
            return CommonResult.fail("操作失败");
        }
        return CommonResult.ok(smartScoreManage);
    }

    @Override
    public CommonResult getScoreManage(String type) {
        QueryWrapper<SmartScoreManage> queryWrapper = new QueryWrapper<>();
        // The type condition is added only when type holds non-blank text, so a null or empty type
        // lists every scoring item.
        queryWrapper.eq(StringUtils.hasText(type), "type", type);
        return CommonResult.ok(smartScoreManageService.list(queryWrapper));
    }

    @Override
    public CommonResult getTeacherScoreList(SmartEvaluateTeacher smartEvaluateTeacher, Integer pageNum, Integer pageSize) {
        // A QueryWrapper built from the entity turns its non-null fields into equality conditions
        // under MyBatis-Plus's default field strategy, so an empty probe matches every row.
        return CommonResult.ok(smartEvaluateTeacherService.queryPageSmartEvaluateTeacher(pageNum, pageSize, new QueryWrapper<>(smartEvaluateTeacher)));
    }

    @Override
    public void getTeacherScoreExcel(SmartEvaluateTeacher smartEvaluateTeacher, HttpServletResponse response) {
        List<SmartEvaluateTeacher> list = smartEvaluateTeacherService.getEvaluateTeacherByKey(new QueryWrapper<>(smartEvaluateTeacher));
        // The order of values in each array must match the order of the headers passed to export
        // below.
        List<Object[]> rows = list.stream()
                .map(e -> new Object[]{e.getCardNo(), e.getName(), e.getTerm(), e.getType(), e.getScore()})
                .collect(Collectors.toList());
        try {
            ExcelUtils.export(response, "教师评分", new String[]{"卡号", "教师姓名", "学期", "评价类型", "总分"}, rows);
        } catch (IOException e) {
            // The IOException is rethrown unchecked with its cause kept, since this void method
            // has no result that could carry the failure.
            throw new IllegalStateException("导出教师评分失败", e);
        }
    }

    /**
     * 评分：items 为各评分项的 id 与 score，总分为其和
     */
    @Override
    public CommonResult evaluateScore(JSONObject value) {
        JSONArray items = value.getJSONArray("items");
        // A missing or empty items array is rejected before anything is written.
        if (items == null || items.isEmpty()) {
            return CommonResult.fail("评分项不能为空");
        }
        SmartEvaluateTeacher smartEvaluateTeacher = value.toJavaObject(SmartEvaluateTeacher.class);
        // The raw items array is stored as text; getTeacherScoreDetail parses it back.
        smartEvaluateTeacher.setItemScores(items.toJSONString());
        double score = 0;
        // Example: items [{score:30},{score:45.5}] give a total of 75.5; an item without a score
        // adds 0, because getDoubleValue returns 0 for a missing key.
        for (int i = 0; i < items.size(); i++) {
            score += items.getJSONObject(i).getDoubleValue("score");
        }
        smartEvaluateTeacher.setScore(score);
        // deleted is forced to 0 so that the new row passes the deleted = 0 filter in
        // getScoreRank.
        smartEvaluateTeacher.setDeleted(0);
        if (smartEvaluateTeacherService.insertSmartEvaluateTeacher(smartEvaluateTeacher) <= 0) {
            return CommonResult.fail("评分失败");
        }
        return CommonResult.ok(smartEvaluateTeacher);
    }

    @Override
    public CommonResult getTeacherScoreDetail(Integer smartEvaluateTeacherId) {
        SmartEvaluateTeacher smartEvaluateTeacher = smartEvaluateTeacherService.getSmartEvaluateTeacherById(smartEvaluateTeacherId);
        if (smartEvaluateTeacher == null) {
            return CommonResult.fail("评价不存在");
        }
        JSONObject detail = (JSONObject) JSON.toJSON(smartEvaluateTeacher);
        // Replaces the stored text with a parsed array, so clients receive structured items
        // instead of a JSON string.
        detail.put("itemScores", JSON.parseArray(smartEvaluateTeacher.getItemScores()));
        return CommonResult.ok(detail);
    }

    @Override
    public CommonResult getScoreComparison(Integer smartEvaluateTeacherId) {
        SmartEvaluateTeacher smartEvaluateTeacher = smartEvaluateTeacherService.getSmartEvaluateTeacherById(smartEvaluateTeacherId);
        if (smartEvaluateTeacher == null) {
            return CommonResult.fail("评价不存在");
        }
        JSONObject comparison = new JSONObject();
        comparison.put("score", smartEvaluateTeacher.getScore());
        // The average is requested for this evaluation's own term, which makes this a same-term
        // comparison.
        comparison.put("avgScore", smartEvaluateTeacherService.getAvgScore(smartEvaluateTeacher.getTerm()));
        return CommonResult.ok(comparison);
    }

    @Override
    public CommonResult getScoreRank(int pageNum, int pageSize, String type) {
        QueryWrapper<SmartEvaluateTeacher> queryWrapper = new QueryWrapper<>();
        // Keeps only rows that are not deleted, optionally of one type, sorted highest score
        // first, and then pages them.
        queryWrapper.eq("deleted", 0)
                .eq(StringUtils.hasText(type), "type", type)
                .orderByDesc("score");
        return CommonResult.ok(smartEvaluateTeacherService.queryPageSmartEvaluateTeacher(pageNum, pageSize, queryWrapper));
    }

    @Override
    public CommonResult queryTopSixTeacher() {
        return CommonResult.ok(smartEvaluateTeacherService.smartTopTeacherList());
    }

    /**
     * 排行榜，type 为学期
     */
    @Override
    public CommonResult rankingList(String type) {
        return CommonResult.ok(smartEvaluateTeacherService.getRankingList(type));
    }
}
