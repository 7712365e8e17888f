/*
 * MyBatis-Plus mapper for score rows; it adds filtered score searches and per-student exam and
 * average queries on top of BaseMapper CRUD. The two search methods take the same filters, one
 * paged and one returning every match, so changes to the filters belong in both. Each @Param name
 * must match the parameter key its statement reads.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.template.model.pojo.SmartScore;
import com.template.model.vo.HistoricalExamVo;
import com.template.model.vo.ScorePageVo;
import com.template.model.vo.StudentExamNameVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * (SmartScore)表数据库访问层
 *
 *
 */
@Repository
public interface SmartScoreMapper extends BaseMapper<SmartScore> {

    /**
     * The unannotated IPage argument lets the MyBatis-Plus pagination support apply the page's
     * offset and size. The same page object comes back holding the matching records and total
     * count.
     */
    IPage<ScorePageVo> querySmartScorePage(IPage<ScorePageVo> page, @Param("studentName") String studentName, @Param("semester") String semester, @Param("gradeName") String gradeName, @Param("className") String className, @Param("subjectName") String subjectName, @Param("examName") String examName,@Param("minScore") Double minScore,@Param("maxScore") Double maxScore);

    /**
     * Uses the same filters as the paged query but returns all matches in one list.
     */
    List<ScorePageVo> querySmartScores(@Param("studentName") String studentName, @Param("semester") String semester, @Param("gradeName") String gradeName, @Param("className") String className, @Param("subjectName") String subjectName, @Param("examName") String examName,@Param("minScore") Double minScore,@Param("maxScore") Double maxScore);

    /**
     * 查询学生的平均分
     *
     * @param userId           学生ID
     * @param examId           考试类型ID(为空则不限)
     * @param subjectId        科目ID
     * @return 平均分
     */
    Double getAverageScore(@Param("userId") int userId, @Param("examId")Integer examId, @Param("subjectId")Integer subjectId);

    /**
     * 返回学生的历史考试名称
     * @param studentId    学生ID查询数据
     * @return      返回考试类型，已经期中还是期末。
     */
    List<StudentExamNameVo> getStudentExamName(@Param("studentId") int studentId);


    /**
     * Unlike getAverageScore, all three ids are primitive ints, so callers cannot pass null to
     * leave a filter open.
     */
    List<HistoricalExamVo> getHistoricalExam(@Param("studentId") int studentId, @Param("subjectId")int subjectId, @Param("examTypeId")int examTypeId);

    /**
     * 传入班级id，返回该班级的所有考试情况
     */
    List<StudentExamNameVo> getTeachingResultsExamName(@Param("schoolClassId") Integer schoolClassId);
}
