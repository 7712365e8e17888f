package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartFaceDiscernTest;

import org.springframework.stereotype.Repository;

/**
 * (SmartFaceDiscernTest)表数据库访问层
 *
 *
 */
@Repository
public interface SmartFaceDiscernTestMapper extends BaseMapper<SmartFaceDiscernTest> {

}
