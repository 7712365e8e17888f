package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartExamType;

import org.springframework.stereotype.Repository;

/**
 * 考试类型表数据库访问层
 */
@Repository
public interface SmartExamTypeMapper extends BaseMapper<SmartExamType> {

}
