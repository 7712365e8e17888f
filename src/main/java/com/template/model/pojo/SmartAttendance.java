/*
 * Lombok @Data attendance row tying a user to attend and start times and an integer status.
 */
package com.template.model.pojo;

import java.util.Date;

import lombok.Data;

/**
 * 考勤记录
 */
@Data
public class SmartAttendance {
    private Integer id;

    private Integer userId;

    private String xwUserName;

    private Date attendTime;

    private Date startTime;

    private Integer status;
}
