package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartCarAccess;

import org.springframework.stereotype.Repository;

/**
 * 车辆出入记录表数据库访问层
 */
@Repository
public interface SmartCarAccessMapper extends BaseMapper<SmartCarAccess> {

}
