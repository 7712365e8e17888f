/*
 * Uploads files to a COS bucket through a client built once from configuration after injection.
 * Each file is stored under a random 32-hex-character key that keeps the original extension.
 * upload returns the public URLs of all stored files, joined by commas in input order.
 */
package com.template.services.impl;

import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.endpoint.UserSpecifiedEndpointBuilder;
import com.qcloud.cos.http.HttpProtocol;
import com.qcloud.cos.model.ObjectMetadata;
import com.qcloud.cos.region.Region;
import com.template.services.SmartUploadService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传到腾讯云COS桶
 */
@Service
public class SmartUploadServiceImpl implements SmartUploadService {

    @Value("${cos.endpoint}")
    private String endpoint;
    @Value("${cos.region}")
    private String region;
    @Value("${cos.secret-id}")
    private String secretId;
    @Value("${cos.secret-key}")
    private String secretKey;
    @Value("${cos.bucket}")
    private String bucket;
    // 文件访问地址前缀
    @Value("${cos.url-prefix}")
    private String urlPrefix;

    private COSClient cosClient;

    @PostConstruct
    public void init() {
        ClientConfig clientConfig = new ClientConfig(new Region(region));
        // The client talks plain HTTP, not HTTPS.
        clientConfig.setHttpProtocol(HttpProtocol.http);
        // The configured endpoint serves as both the general and the service API host, replacing
        // the region's default host.
        clientConfig.setEndpointBuilder(new UserSpecifiedEndpointBuilder(endpoint, endpoint));
        cosClient = new COSClient(new BasicCOSCredentials(secretId, secretKey), clientConfig);
    }

    @Override
    public String upload(MultipartFile[] files) throws IOException {
        List<String> urls = new ArrayList<>();
        for (MultipartFile file : files) {
            // A dashless UUID is 32 hex characters, which makes keys unique without a database.
            String key = UUID.randomUUID().toString().replace("-", "");
            // The extension is the text after the last dot, so "photo.tar.gz" gives "gz". A name
            // without a dot, or a null name, gives no extension and a bare key.
            String extension = StringUtils.getFilenameExtension(file.getOriginalFilename());
            if (StringUtils.hasText(extension)) {
                key = key + "." + extension;
            }
            ObjectMetadata metadata = new ObjectMetadata();
            // Setting the length lets the SDK know the stream's size up front.
            metadata.setContentLength(file.getSize());
            metadata.setContentType(file.getContentType());
            // The stream is closed after each put, even when the put fails.
            try (InputStream inputStream = file.getInputStream()) {
                cosClient.putObject(bucket, key, inputStream, metadata);
            }
            // The prefix is joined directly to the key, so it must already end with any needed
            // slash.
            urls.add(urlPrefix + key);
        }
        // An empty array gives "". If one put throws, files stored earlier stay in the bucket and
        // no URLs are returned.
        return String.join(",", urls);
    }
}
