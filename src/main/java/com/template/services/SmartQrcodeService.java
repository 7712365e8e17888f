package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartQrcode;

/**
 * 访客二维码服务接口
 */
public interface SmartQrcodeService extends IService<SmartQrcode> {
}
