package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartClass;

import org.springframework.stereotype.Repository;

/**
 * 班级表数据库访问层
 */
@Repository
public interface SmartClassMapper extends BaseMapper<SmartClass> {

}
