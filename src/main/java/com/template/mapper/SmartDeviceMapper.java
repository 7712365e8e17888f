package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartDevice;

import org.springframework.stereotype.Repository;

/**
 * 门禁考勤设备表数据库访问层
 */
@Repository
public interface SmartDeviceMapper extends BaseMapper<SmartDevice> {

}
