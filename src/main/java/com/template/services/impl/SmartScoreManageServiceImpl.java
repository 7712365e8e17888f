package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartScoreManageMapper;
import com.template.model.evaluate.teacher.SmartScoreManage;
import com.template.services.SmartScoreManageService;

import org.springframework.stereotype.Service;

/**
 * 教师评价评分项目 实体服务实现层
 */
@Service
public class SmartScoreManageServiceImpl extends ServiceImpl<SmartScoreManageMapper, SmartScoreManage> implements SmartScoreManageService {
}
