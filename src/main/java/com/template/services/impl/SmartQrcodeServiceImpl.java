package com.template.services.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.template.mapper.SmartQrcodeMapper;
import com.template.model.pojo.SmartQrcode;
import com.template.services.SmartQrcodeService;

import org.springframework.stereotype.Service;

/**
 * 访客二维码 实体服务实现层
 */
@Service
public class SmartQrcodeServiceImpl extends ServiceImpl<SmartQrcodeMapper, SmartQrcode> implements SmartQrcodeService {
}
