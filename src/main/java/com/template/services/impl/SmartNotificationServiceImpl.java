package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartNotificationMapper;
import com.template.model.pojo.SmartNotification;
import com.template.services.SmartNotificationService;

import org.springframework.stereotype.Service;

/**
 * 消息通知 实体服务实现层
 */
@Service
public class SmartNotificationServiceImpl extends ServiceImpl<SmartNotificationMapper, SmartNotification> implements SmartNotificationService {
}
