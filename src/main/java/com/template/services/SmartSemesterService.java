package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartSemester;

/**
 * 学期服务接口
 */
public interface SmartSemesterService extends IService<SmartSemester> {
}
