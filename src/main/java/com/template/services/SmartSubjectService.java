package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartSubject;

/**
 * 科目服务接口
 */
public interface SmartSubjectService extends IService<SmartSubject> {
}
