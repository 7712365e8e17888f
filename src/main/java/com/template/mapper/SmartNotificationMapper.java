package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartNotification;

import org.springframework.stereotype.Repository;

/**
 * 消息通知表数据库访问层
 */
@Repository
public interface SmartNotificationMapper extends BaseMapper<SmartNotification> {

}
