package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartCarAccess;

/**
 * 车辆出入记录服务接口
 */
public interface SmartCarAccessService extends IService<SmartCarAccess> {
}
