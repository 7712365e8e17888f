/*
 * Lombok data holder for a device row; @Data generates accessors, equals and toString.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 门禁考勤设备
 */
@Data
public class SmartDevice {
    private Integer id;

    private String num;

    private String name;

    private String address;

    private Integer state;
}
