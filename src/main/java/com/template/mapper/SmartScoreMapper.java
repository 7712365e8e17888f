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

    IPage<ScorePageVo> querySmartScorePage(IPage<ScorePageVo> page, @Param("name") String name, @Param("semester") String semester, @Param("grade") String grade, @Param("schoolClass") String schoolClass, @Param("subject") Integer subject, @Param("examType") Integer examType,@Param("MinScore") Double MinScore,@Param("MaxScore") Double MaxScore,@Param("userGradeId") Integer userGradeId, @Param("userSchoolClass") Integer userSchoolClass);

    List<ScorePageVo> querySmartScores(@Param("name") String name, @Param("semester") String semester, @Param("grade") String grade, @Param("schoolClass") String schoolClass, @Param("subject") Integer subject, @Param("examType") Integer examType,@Param("MinScore") Double MinScore,@Param("MaxScore") Double MaxScore);

    /**
     * 查询学生的平均分
     *
     * @param userId           学生ID
     * @param semesterId       学期ID
     * @param smartSemesterId  学期ID
     * @return 平均分
     */
    Double getAverageScore(@Param("userId") int userId, @Param("semesterId")Integer semesterId, @Param("smartSemesterId")Integer smartSemesterId);

    /**
     * 返回学生的历史考试名称
     * @param userId    学生ID查询数据
     * @return      返回考试类型，已经期中还是期末。
     */
    List<StudentExamNameVo> getStudentExamName(@Param("userId") int userId);


    List<HistoricalExamVo> getHistoricalExam(@Param("userId") int userId, @Param("semesterId")int semesterId, @Param("examTypeId")int examTypeId);

    /**
     * 传入班级id，返回该班级的所有考试情况
     */
    List<StudentExamNameVo> getTeachingResultsExamName(@Param("schoolClassId") Integer schoolClassId);
}
