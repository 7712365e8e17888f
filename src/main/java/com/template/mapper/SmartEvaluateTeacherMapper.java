/*
 * MyBatis-Plus mapper for teacher evaluation rows; it inherits the generic CRUD methods from
 * BaseMapper and adds custom queries. The @Param names are the keys the bound statements use for
 * their arguments.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.evaluate.teacher.SmartEvaluateTeacher;
import com.template.model.vo.EvaluateTeacherVo;
import com.template.model.vo.RankingVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 问卷调查数据表(SmartEvaluateTeacher)表数据库访问层
 *
 *
 */
@Repository
public interface SmartEvaluateTeacherMapper extends BaseMapper<SmartEvaluateTeacher> {

    /**
     * Returns a boxed Double, so a term with no matching rows can yield null rather than a number.
     */
    Double getAvgScore(@Param("term") String term);


    /**
     * Takes no arguments, so its result does not depend on any term.
     */
    List<EvaluateTeacherVo> smartTopTeacherList();

    /**
     * 查询学生对于教师的总排名
     */
    List<RankingVo> getRankingList(@Param("term")String term);

    /**
     * 查询指定学期中某一卡号对应的排名
     *
     * @param term        学期
     * @param cardNo      卡号
     * @return 返回RankingVo 排名对象
     */
    RankingVo getRanking(@Param("term") String term, @Param("cardNo")String cardNo);

}
