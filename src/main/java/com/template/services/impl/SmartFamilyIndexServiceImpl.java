/*
 * MyBatis-Plus service for family-number records. Batch deletion goes through the autowired
 * mapper's deleteBatchIds rather than the inherited baseMapper.
 */
package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartFamilyIndexMapper;
import com.template.model.pojo.SmartFamilyIndex;
import com.template.services.SmartFamilyIndexService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 亲情号 实体服务实现层
 */
@Service
public class SmartFamilyIndexServiceImpl extends ServiceImpl<SmartFamilyIndexMapper, SmartFamilyIndex> implements SmartFamilyIndexService {

    @Autowired
    private SmartFamilyIndexMapper smartFamilyIndexMapper;

    @Override
    public int deleteSmartFamilyByIds(List<Integer> ids) {
        // Returns the number of rows deleted, which can be fewer than the ids given when some do
        // not exist.
        return smartFamilyIndexMapper.deleteBatchIds(ids);
    }
}
