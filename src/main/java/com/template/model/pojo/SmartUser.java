/*
 * Lombok bean for a user row; the score controller follows schoolClass to the class record to find
 * a student's class and grade.
 */
package com.template.model.pojo;

import lombok.Data;

/**
 * 用户(学生、家长、教师)
 */
@Data
public class SmartUser {
    private Integer id;

    private String name;

    // 班级ID
    private Integer schoolClass;

    // 卡号(教师评价按卡号关联)
    private String cardNo;

    // 头像
    private String headImage;

    // 门禁终端人员编号
    private String bsStudentNo;

    // 公众号openId
    private String gzhOpenId;

    // 家长关联的学生ID
    private Integer studentId;
}
