package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartCarAccessMapper;
import com.template.model.pojo.SmartCarAccess;
import com.template.services.SmartCarAccessService;

import org.springframework.stereotype.Service;

/**
 * 车辆出入记录 实体服务实现层
 */
@Service
public class SmartCarAccessServiceImpl extends ServiceImpl<SmartCarAccessMapper, SmartCarAccess> implements SmartCarAccessService {
}
