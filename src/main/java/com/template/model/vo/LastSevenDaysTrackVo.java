/*
 * Lombok view bean for one entry in a track; dateTime is kept as a string.
 */
package com.template.model.vo;

import lombok.Data;

/**
 * 日常轨迹Vo对象
 */
@Data
public class LastSevenDaysTrackVo {

    private String name;

    // 通行类型或打卡
    private String type;

    private String location;

    private String image;

    private String dateTime;
}
