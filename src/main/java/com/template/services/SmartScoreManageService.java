package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.evaluate.teacher.SmartScoreManage;

/**
 * 教师评价评分项目服务接口
 */
public interface SmartScoreManageService extends IService<SmartScoreManage> {
}
