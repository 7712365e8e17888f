package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartAttendance;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 考勤记录表数据库访问层
 */
@Repository
public interface SmartAttendanceMapper extends BaseMapper<SmartAttendance> {

    /**
     * 有考勤记录的用户ID分组
     */
    List<Integer> getGroup();
}
