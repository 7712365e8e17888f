/*
 * Declares the attendance service on top of MyBatis-Plus IService, so generic CRUD is inherited;
 * the added methods select attendance rows by time range, user or status, batch-insert rows, and
 * return grouped integers.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartAttendance;

import java.util.Date;
import java.util.List;

public interface SmartAttendanceService extends IService<SmartAttendance> {
    List<SmartAttendance> queryAttendances(String startDate, String endDate);

    List<SmartAttendance> queryExistAttendances(String startDate, String endDate);

    boolean insertAttendanceBatch(List<SmartAttendance> attendances);

    List<SmartAttendance> queryAttendanceList(Date startMonth,Date endMonth);

    List<SmartAttendance> getHistoricalAttendance(Integer userId, Integer status, Date startTime, Date endTime);

    List<Integer> getGroup();

    List<SmartAttendance>track(String startTime,String endTime,int userId);
}
