package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartSemester;

import org.springframework.stereotype.Repository;

/**
 * 学期表数据库访问层
 */
@Repository
public interface SmartSemesterMapper extends BaseMapper<SmartSemester> {

}
