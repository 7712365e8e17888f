/*
 * Reads and writes attendance rows through MyBatis-Plus, building a fresh QueryWrapper or
 * LambdaQueryWrapper on each call and passing it to the mapper or to inherited service methods.
 * The range queries differ in the column they bound: attend_time for the plain, historical and
 * track queries, and start_time for the leave and per-month queries. No query state is shared
 * between calls.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartAttendanceMapper;
import com.template.model.enumModel.eAttendanceStatu;
import com.template.model.pojo.SmartAttendance;
import com.template.services.SmartAttendanceService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 考勤信息 实体服务实现层
 **/
@Service
public class SmartAttendanceServiceImpl extends ServiceImpl<SmartAttendanceMapper, SmartAttendance> implements SmartAttendanceService {

    /**
     * Same mapper type that ServiceImpl already holds; most methods query through this field,
     * while insertAttendanceBatch and track use inherited methods.
     */
    @Autowired
    private SmartAttendanceMapper smartAttendanceMapper;

    @Override
    public List<SmartAttendance> queryAttendances(String startDate, String endDate) {
        QueryWrapper<SmartAttendance> queryWrapper = new QueryWrapper<>();
        // Each bound is added only when its string has text. A blank start leaves the range open
        // below, and two blank bounds return every row; both ends are inclusive.
        queryWrapper.ge(StringUtils.hasText(startDate),"attend_time",startDate);
        queryWrapper.le(StringUtils.hasText(endDate),"attend_time",endDate);
        List<SmartAttendance> result = smartAttendanceMapper.selectList(queryWrapper);
        return result;
    }


    @Override
    public List<SmartAttendance> queryExistAttendances(String startDate, String endDate) {
        QueryWrapper<SmartAttendance> queryWrapper = new QueryWrapper<>();
        queryWrapper.ge(StringUtils.hasText(startDate),"start_time",startDate);
        queryWrapper.le(StringUtils.hasText(endDate),"start_time",endDate);
        // Only rows whose status equals the value of eAttendanceStatu.AskLeave are returned,
        // whatever the date bounds.
        queryWrapper.eq("status", eAttendanceStatu.AskLeave.getValue());
        List<SmartAttendance> result = smartAttendanceMapper.selectList(queryWrapper);
        return result;
    }

    @Override
    public boolean insertAttendanceBatch(List<SmartAttendance> attendances) {
        boolean result = saveBatch(attendances);
        return result;
    }

    /**
     * 按起止时间查询考勤
     * @param startMonth
     * @param endMonth
     * @return
     */
    @Override
    public List<SmartAttendance> queryAttendanceList(Date startMonth,Date endMonth) {
        QueryWrapper<SmartAttendance> queryWrapper = new QueryWrapper<>();
        // Unlike the string variants, both bounds are always added, with no blank check.
        queryWrapper.ge("start_time",startMonth);
        queryWrapper.le("start_time",endMonth);
        List<SmartAttendance> result = smartAttendanceMapper.selectList(queryWrapper);
        return result;
    }

    @Override
    public List<SmartAttendance> getHistoricalAttendance(Integer userId, Integer status, Date startTime, Date endTime) {
        LambdaQueryWrapper<SmartAttendance> queryWrapper = new LambdaQueryWrapper<>();
        // All three conditions are always applied: one user's rows with one status whose
        // attend_time lies between the dates, inclusive.
        queryWrapper.between(SmartAttendance::getAttendTime,startTime,endTime);
        queryWrapper.eq(SmartAttendance::getStatus,status);
        queryWrapper.eq(SmartAttendance::getUserId,userId);
        List<SmartAttendance> result = smartAttendanceMapper.selectList(queryWrapper);
        return result;
    }

    @Override
    public List<Integer> getGroup() {
        return smartAttendanceMapper.getGroup();
    }

    /**
     * 轨迹地图
     * @param startTime
     * @param endTime
     * @param userId
     * @return
     */
    @Override
    public List<SmartAttendance> track(String startTime, String endTime,int userId) {
        LambdaQueryWrapper<SmartAttendance> wrapper = new LambdaQueryWrapper<SmartAttendance>() ;
        // Keeps only status 0 rows for the user within the inclusive range and sorts by newest
        // attend_time, so the first element is the latest point.
        wrapper.eq(SmartAttendance::getUserId, userId)
                .between(SmartAttendance::getAttendTime, startTime, endTime)
                .eq(SmartAttendance::getStatus, 0)
                .orderByDesc(SmartAttendance::getAttendTime);
        List<SmartAttendance> list = list(wrapper);
        return list;
    }


}
