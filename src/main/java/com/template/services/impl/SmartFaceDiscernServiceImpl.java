/*
 * MyBatis-Plus service for face-recognition pass records. track filters on user id and on a time
 * window, sorts newest first, and runs the query through the inherited list method.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartFaceDiscernMapper;
import com.template.model.pojo.SmartFaceDiscern;
import com.template.services.SmartFaceDiscernService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 人脸识别通行记录 实体服务实现层
 */
@Service
public class SmartFaceDiscernServiceImpl extends ServiceImpl<SmartFaceDiscernMapper, SmartFaceDiscern> implements SmartFaceDiscernService {

    /**
     * 学生在时间段内的通行轨迹
     */
    @Override
    public List<SmartFaceDiscern> track(String startTime, String endTime, Integer userId) {
        LambdaQueryWrapper<SmartFaceDiscern> wrapper = new LambdaQueryWrapper<>();
        // between yields SQL BETWEEN, so both bounds are inclusive. The two strings are compared
        // by the database against the date-time column, so they must be in a format it accepts.
        wrapper.eq(SmartFaceDiscern::getUserId, userId)
                .between(SmartFaceDiscern::getDateTime, startTime, endTime)
                .orderByDesc(SmartFaceDiscern::getDateTime);
        return list(wrapper);
    }
}
