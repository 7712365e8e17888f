package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartNotification;

/**
 * 消息通知服务接口
 */
public interface SmartNotificationService extends IService<SmartNotification> {
}
