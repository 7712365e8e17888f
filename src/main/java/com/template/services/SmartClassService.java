/*
 * MyBatis-Plus service for classes that adds a single lookup of a class by id.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartClass;

/**
 * 班级服务接口
 */
public interface SmartClassService extends IService<SmartClass> {

    SmartClass getSmartClassById(Integer id);
}
