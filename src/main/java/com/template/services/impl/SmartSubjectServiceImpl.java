package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartSubjectMapper;
import com.template.model.pojo.SmartSubject;
import com.template.services.SmartSubjectService;

import org.springframework.stereotype.Service;

/**
 * 科目 实体服务实现层
 */
@Service
public class SmartSubjectServiceImpl extends ServiceImpl<SmartSubjectMapper, SmartSubject> implements SmartSubjectService {
}
