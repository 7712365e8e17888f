/*
 * Base for the HTTP tests: it boots the whole application on a random port against the test
 * database with a known device callback token, empties every table before each test, and parses
 * each GET or POST response body into a fastjson object.
 */
package com.template;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 接口测试基类：真实数据库(smart_campus_test)与 stubs/ 中的替身服务
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {"DB_NAME=smart_campus_test", "device.callback-token=terminal-token"})
public abstract class ApiTest {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @BeforeEach
    void cleanTables() {
        // JUnit runs this before any subclass @BeforeEach, so subclass seed rows land in empty
        // tables whose auto-increment ids start again.
        for (String table : jdbc.queryForList("SHOW TABLES", String.class)) {
            jdbc.execute("TRUNCATE TABLE " + table);
        }
    }

    protected JSONObject get(String url) {
        return JSONObject.parseObject(rest.getForObject(url, String.class));
    }

    // body may be a plain object, an HttpEntity carrying headers, or a multipart map.
    protected JSONObject post(String url, Object body) {
        return JSONObject.parseObject(rest.postForObject(url, body, String.class));
    }
}
