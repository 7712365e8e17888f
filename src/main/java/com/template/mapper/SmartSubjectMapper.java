package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartSubject;

import org.springframework.stereotype.Repository;

/**
 * 科目表数据库访问层
 */
@Repository
public interface SmartSubjectMapper extends BaseMapper<SmartSubject> {

}
