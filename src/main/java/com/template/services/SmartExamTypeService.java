package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartExamType;

/**
 * 考试类型服务接口
 */
public interface SmartExamTypeService extends IService<SmartExamType> {
}
