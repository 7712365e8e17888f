package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartFamilyIndex;

import org.springframework.stereotype.Repository;

/**
 * 亲情号表数据库访问层
 */
@Repository
public interface SmartFamilyIndexMapper extends BaseMapper<SmartFamilyIndex> {

}
