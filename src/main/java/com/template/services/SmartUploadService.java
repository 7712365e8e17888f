package com.template.services;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传(COS桶)服务接口
 */
public interface SmartUploadService {

    /**
     * 上传文件，返回文件访问地址(多个以逗号分隔)
     */
    String upload(MultipartFile[] files) throws IOException;
}
