package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.SmartQrcode;

import org.springframework.stereotype.Repository;

/**
 * 访客二维码表数据库访问层
 */
@Repository
public interface SmartQrcodeMapper extends BaseMapper<SmartQrcode> {

}
