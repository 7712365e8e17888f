package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartSemesterMapper;
import com.template.model.pojo.SmartSemester;
import com.template.services.SmartSemesterService;

import org.springframework.stereotype.Service;

/**
 * 学期 实体服务实现层
 */
@Service
public class SmartSemesterServiceImpl extends ServiceImpl<SmartSemesterMapper, SmartSemester> implements SmartSemesterService {
}
