/*
 * Declares score operations over IService<SmartScore>: single-row CRUD, keyword paging, bulk
 * delete by id list, filtered queries returning ScorePageVo rows, and per-student exam lookups.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartScore;
import com.template.model.result.PageUtils;
import com.template.model.vo.HistoricalExamVo;
import com.template.model.vo.ScorePageVo;
import com.template.model.vo.StudentExamNameVo;

import java.util.List;

public interface SmartScoreService extends IService<SmartScore> {

    int insertSmartScore(SmartScore smartScore);

    int updateSmartScore(SmartScore smartScore);

    PageUtils<SmartScore> queryPageSmartScores(int currentPage, int pageCount, String keyword);

    int deleteSmartScoreById(int id);

    SmartScore getSmartById(int id);

    int deleteSmartScoreByIds(List<Integer> ids);

    /**
     * The filters are object types, so callers can pass null for any of them; the score bounds are
     * boxed Double values for the same reason.
     */
    PageUtils<ScorePageVo> querySmartScorePage(int currentPage,int pageCount,String studentName, String className, String subjectName, String examName,
                                                         String semester, String gradeName, Double minScore, Double maxScore);

    /**
     * Takes the same filters as querySmartScorePage but no page arguments, and returns the whole
     * matching list.
     */
    List<ScorePageVo> querySmartScores(String studentName, String className, String subjectName, String examName, String semester, String gradeName, Double minScore,
                                      Double maxScore);

    /**
     * userId is a primitive int, while examId and subjectId are boxed, so only the last two can be
     * passed as null.
     */
    Double getAverageScore(int userId, Integer examId, Integer subjectId);

    List<StudentExamNameVo> getStudentExamName(int studentId);

    List<HistoricalExamVo> getHistoricalExam(int studentId, int subjectId, int examTypeId);

    List<StudentExamNameVo> getTeachingResultsExamName(Integer studentId);

}
