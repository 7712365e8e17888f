/*
 * MyBatis-Plus service for face-recognition pass records, adding a lookup of one user's records
 * between two time strings.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartFaceDiscern;

import java.util.List;

/**
 * 人脸识别通行记录服务接口
 */
public interface SmartFaceDiscernService extends IService<SmartFaceDiscern> {

    List<SmartFaceDiscern> track(String startTime, String endTime, Integer userId);
}
