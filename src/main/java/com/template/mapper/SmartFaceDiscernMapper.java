package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartFaceDiscern;

import org.springframework.stereotype.Repository;

/**
 * 人脸识别通行记录表数据库访问层
 */
@Repository
public interface SmartFaceDiscernMapper extends BaseMapper<SmartFaceDiscern> {

}
