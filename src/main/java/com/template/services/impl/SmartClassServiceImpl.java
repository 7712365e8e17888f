/*
 * Implements the class service on MyBatis-Plus's ServiceImpl over SmartClassMapper;
 * getSmartClassById delegates to the inherited getById, which returns null when no row matches.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartClassMapper;
import com.template.model.pojo.SmartClass;
import com.template.services.SmartClassService;

import org.springframework.stereotype.Service;

/**
 * 班级 实体服务实现层
 */
@Service
public class SmartClassServiceImpl extends ServiceImpl<SmartClassMapper, SmartClass> implements SmartClassService {

    @Override
    public SmartClass getSmartClassById(Integer id) {
        return getById(id);
    }
}
