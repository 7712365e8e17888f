package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartExamTypeMapper;
import com.template.model.pojo.SmartExamType;
import com.template.services.SmartExamTypeService;

import org.springframework.stereotype.Service;

/**
 * 考试类型 实体服务实现层
 */
@Service
public class SmartExamTypeServiceImpl extends ServiceImpl<SmartExamTypeMapper, SmartExamType> implements SmartExamTypeService {
}
