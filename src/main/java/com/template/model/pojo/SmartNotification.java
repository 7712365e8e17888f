/*
 * Lombok @Data notification with user, location, image and time kept as strings, plus both a
 * numeric type and a type name.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 消息通知
 */
@Data
public class SmartNotification {
    private Integer id;

    private Integer userId;

    private String userName;

    private String typeName;

    private String location;

    private String image;

    private String dateTime;

    private Integer type;
}
