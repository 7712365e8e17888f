package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.template.model.pojo.SmartUser;
import com.template.model.vo.GradeVo;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 用户表数据库访问层
 */
@Repository
public interface SmartUserMapper extends BaseMapper<SmartUser> {

    /**
     * 学生分页(姓名模糊查询)，带所选学期的平均分
     */
    IPage<GradeVo> querySmartSecordPage(IPage<GradeVo> page, @Param("name") String name, @Param("semesterId") Integer semesterId);
}
