/*
 * Has the same fields and types as SmartFaceDiscern, but in a separate Lombok bean, so the two can
 * be mapped and used independently.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 人脸识别通行记录(测试表)
 */
@Data
public class SmartFaceDiscernTest {
    private Integer id;

    private Integer userId;

    private String name;

    private String idNum;

    private String sn;

    private String type;

    private String location;

    private String image;

    private String dateTime;
}
