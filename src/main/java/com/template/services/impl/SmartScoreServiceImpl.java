/*
 * Score service: plain create, update, delete and id lookups go straight to the score mapper, and
 * the list, page, average and history queries pass their filters through to custom mapper
 * statements. Paged results are built by handing a MyBatis-Plus Page to the mapper and wrapping
 * the filled page in PageUtils. The user mapper is used only to turn a student id into a class id
 * before the class-wide exam query. The filtered page and list methods take their filters in a
 * different order from the mapper, so a new filter must be added at the matching position on both
 * sides.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartScoreMapper;
import com.template.mapper.SmartUserMapper;
import com.template.model.pojo.SmartScore;
import com.template.model.pojo.SmartUser;
import com.template.model.result.PageUtils;
import com.template.model.vo.HistoricalExamVo;
import com.template.model.vo.ScorePageVo;
import com.template.model.vo.StudentExamNameVo;
import com.template.services.SmartScoreService;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 成绩 实体服务实现层
 */
@Service
public class SmartScoreServiceImpl extends ServiceImpl<SmartScoreMapper, SmartScore> implements SmartScoreService {

    /**
     * Same mapper type as the inherited base mapper, injected as its own field and used by every
     * method here.
     */
    @Autowired
    private SmartScoreMapper smartScoreMapper;
    /**
     * Only used to resolve a student's class in getTeachingResultsExamName.
     */
    @Autowired
    private SmartUserMapper smartUserMapper;

    @Override
    public int insertSmartScore(SmartScore smartScore) {
        // Returns the mapper's affected-row count rather than the entity.
        return smartScoreMapper.insert(smartScore);
    }

    @Override
    public int updateSmartScore(SmartScore smartScore) {
        // Matches on the entity's id; the row count is 0 when no score has that id.
        return smartScoreMapper.updateById(smartScore);
    }

    /**
     * 分页，关键字匹配学生姓名
     */
    @Override
    public PageUtils<SmartScore> queryPageSmartScores(int currentPage, int pageCount, String keyword) {
        // With a blank or null keyword, apply adds no condition and every score is paged;
        // otherwise {0} is bound as a parameter, so a keyword such as 李 keeps scores whose user
        // name contains it.
        QueryWrapper<SmartScore> queryWrapper = new QueryWrapper<>();
        queryWrapper.apply(StringUtils.hasText(keyword),
                "user_id IN (SELECT id FROM smart_user WHERE name LIKE CONCAT('%', {0}, '%'))", keyword);
        return new PageUtils<>(smartScoreMapper.selectPage(new Page<>(currentPage, pageCount), queryWrapper));
    }

    @Override
    public int deleteSmartScoreById(int id) {
        // Returns 0 for an id that matches no row.
        return smartScoreMapper.deleteById(id);
    }

    @Override
    public SmartScore getSmartById(int id) {
        return smartScoreMapper.selectById(id);
    }

    @Override
    public int deleteSmartScoreByIds(List<Integer> ids) {
        // Issues one delete over all the given ids and returns how many rows went away.
        return smartScoreMapper.deleteBatchIds(ids);
    }

    @Override
    public PageUtils<ScorePageVo> querySmartScorePage(int currentPage, int pageCount, String studentName, String className, String subjectName,
                                                      String examName, String semester, String gradeName, Double minScore, Double maxScore) {
        // The mapper fills this page's records and total; its argument order (semester, gradeName
        // before className) differs from this method's.
        Page<ScorePageVo> page = new Page<>(currentPage, pageCount);
        return new PageUtils<>(smartScoreMapper.querySmartScorePage(page, studentName, semester, gradeName, className, subjectName, examName, minScore, maxScore));
    }

    @Override
    public List<ScorePageVo> querySmartScores(String studentName, String className, String subjectName, String examName, String semester,
                                              String gradeName, Double minScore, Double maxScore) {
        // Same filter reordering as the paged query, without a page, so every matching row is
        // returned.
        return smartScoreMapper.querySmartScores(studentName, semester, gradeName, className, subjectName, examName, minScore, maxScore);
    }

    @Override
    public Double getAverageScore(int userId, Integer examId, Integer subjectId) {
        // examId and subjectId may be null and are passed on unchanged for the mapper to apply.
        return smartScoreMapper.getAverageScore(userId, examId, subjectId);
    }

    @Override
    public List<StudentExamNameVo> getStudentExamName(int studentId) {
        return smartScoreMapper.getStudentExamName(studentId);
    }

    @Override
    public List<HistoricalExamVo> getHistoricalExam(int studentId, int subjectId, int examTypeId) {
        return smartScoreMapper.getHistoricalExam(studentId, subjectId, examTypeId);
    }

    /**
     * 该用户所在班级的考试
     */
    @Override
    public List<StudentExamNameVo> getTeachingResultsExamName(Integer studentId) {
        SmartUser smartUser = smartUserMapper.selectById(studentId);
        // A missing student or one without a class gives an empty list, so the mapper never sees a
        // null class.
        if (smartUser == null || smartUser.getSchoolClass() == null) {
            return Collections.emptyList();
        }
        return smartScoreMapper.getTeachingResultsExamName(smartUser.getSchoolClass());
    }
}
