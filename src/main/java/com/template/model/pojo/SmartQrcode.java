/*
 * Lombok bean that holds only an id and a java.util.Date creation time.
 */
package com.template.model.pojo;

import java.util.Date;

import lombok.Data;

/**
 * 访客二维码
 */
@Data
public class SmartQrcode {
    private Integer id;

    private Date createTime;
}
