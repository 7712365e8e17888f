/*
 * Declares teacher-evaluation operations over IService<SmartEvaluateTeacher>. Some methods take a
 * QueryWrapper built by the caller, so the caller decides the filter; the rest cover single-row
 * CRUD, a term average, a top-teacher list and term rankings.
 */
package com.template.services;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.evaluate.teacher.SmartEvaluateTeacher;
import com.template.model.result.PageUtils;
import com.template.model.vo.EvaluateTeacherVo;
import com.template.model.vo.RankingVo;

import java.util.List;

public interface SmartEvaluateTeacherService extends IService<SmartEvaluateTeacher> {

    int insertSmartEvaluateTeacher(SmartEvaluateTeacher smartEvaluateTeacher);

    int updateSmartEvaluateTeacher(SmartEvaluateTeacher smartEvaluateTeacher);

    /**
     * The wrapper supplies the conditions and the two page arguments only pick which slice of the
     * matches comes back.
     */
    PageUtils<SmartEvaluateTeacher> queryPageSmartEvaluateTeacher(int currentPage, int pageCount, QueryWrapper<SmartEvaluateTeacher> queryWrapper);

    int deleteSmartEvaluateTeacherById(int id);

    SmartEvaluateTeacher getSmartEvaluateTeacherById(int id);

    List<SmartEvaluateTeacher> getEvaluateTeacherList();

    List<SmartEvaluateTeacher> getEvaluateTeacherByKey(QueryWrapper<SmartEvaluateTeacher> queryWrapper);

    Double getAvgScore(String term);

    List<EvaluateTeacherVo> smartTopTeacherList();

    List<RankingVo> getRankingList(String term);

    RankingVo getRanking(String term, String cardNo);
}
