package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.evaluate.teacher.SmartScoreManage;

import org.springframework.stereotype.Repository;

/**
 * 教师评价评分项目表数据库访问层
 */
@Repository
public interface SmartScoreManageMapper extends BaseMapper<SmartScoreManage> {

}
