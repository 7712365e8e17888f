/*
 * Lombok @Data vehicle access row holding only an id and entry time.
 */
package com.template.model.pojo;

import java.util.Date;

import lombok.Data;

/**
 * 车辆出入记录
 */
@Data
public class SmartCarAccess {
    private Integer id;

    private Date enterTime;
}
