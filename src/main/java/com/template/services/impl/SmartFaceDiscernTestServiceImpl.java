package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartFaceDiscernTestMapper;
import com.template.model.pojo.SmartFaceDiscernTest;
import com.template.services.SmartFaceDiscernTestService;

import org.springframework.stereotype.Service;

/**
 * 人脸识别通行记录测试表 实体服务实现层
 */
@Service
public class SmartFaceDiscernTestServiceImpl extends ServiceImpl<SmartFaceDiscernTestMapper, SmartFaceDiscernTest> implements SmartFaceDiscernTestService {
}
