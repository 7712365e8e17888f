/*
 * Declares the service for SmartFamilyIndex rows, adding a delete by a list of ids to IService.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartFamilyIndex;

import java.util.List;

/**
 * 亲情号表服务接口
 */
public interface SmartFamilyIndexService extends IService<SmartFamilyIndex> {


    int deleteSmartFamilyByIds(List<Integer> ids);
}
