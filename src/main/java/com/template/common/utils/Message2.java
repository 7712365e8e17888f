/*
 * Spring component whose @Value setters copy WeChat settings into static fields, so the static
 * send method works only after Spring has created this bean. send asks the configured base URL for
 * an access token using the app id and secret. It then builds a template message with type,
 * address and time in keyword1 to keyword3 and posts it with that token. Every call fetches a
 * fresh token, and the raw reply is only logged.
 */
package com.template.common.utils;

import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 公众号模板消息(门禁通行提醒)
 */
@Component
public class Message2 {

    private static Logger logger = LoggerFactory.getLogger(Message2.class);

    private static final RestTemplate restTemplate = new RestTemplate();

    private static String url;
    private static String appId;
    private static String secret;
    private static String templateId;

    @Value("${wechat.url}")
    public void setUrl(String url) {
        Message2.url = url;
    }

    @Value("${wechat.app-id}")
    public void setAppId(String appId) {
        Message2.appId = appId;
    }

    @Value("${wechat.secret}")
    public void setSecret(String secret) {
        Message2.secret = secret;
    }

    @Value("${wechat.template-id}")
    public void setTemplateId(String templateId) {
        Message2.templateId = templateId;
    }

    /**
     * 发送模板消息
     *
     * @param openId  家长公众号openId
     * @param type    通行类型(进入大门、离开大门)
     * @param address 通行地点
     * @param time    通行时间
     */
    public static void send(String openId, String type, String address, String time) {
        // RestTemplate expands and encodes {appId} and {secret}. getString gives null when the
        // reply carries no access_token, as in an error reply.
        String token = JSONObject.parseObject(restTemplate.getForObject(
                url + "/cgi-bin/token?grant_type=client_credential&appid={appId}&secret={secret}",
                String.class, appId, secret)).getString("access_token");

        JSONObject data = new JSONObject();
        // Each keyword is wrapped as {"value": ...} by value(), which is the shape the template
        // data expects.
        data.put("keyword1", value(type));
        data.put("keyword2", value(address));
        data.put("keyword3", value(time));
        JSONObject message = new JSONObject();
        message.put("touser", openId);
        message.put("template_id", templateId);
        message.put("data", data);

        // The JSONObject is a Map and is sent as the request body through RestTemplate's message
        // converters. With its default error handler, a 4xx or 5xx status throws.
        String result = restTemplate.postForObject(url + "/cgi-bin/message/template/send?access_token={token}",
                message, String.class, token);
        // An errcode in a 200 reply is not inspected, only logged.
        logger.info("模板消息发送结果: " + result);
    }

    private static JSONObject value(String value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("value", value);
        return jsonObject;
    }
}
