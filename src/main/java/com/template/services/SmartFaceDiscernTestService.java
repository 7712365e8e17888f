package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartFaceDiscernTest;

/**
* 测试表服务接口
*/
public interface SmartFaceDiscernTestService extends IService<SmartFaceDiscernTest> {


}
