/*
 * Response envelope. ok always sets code 200 and message "success" and carries the payload. fail
 * always sets code 500 with the given message and leaves data null.
 */
package com.template.model.result;

import lombok.Data;

/**
 * 统一返回结果
 */
@Data
public class CommonResult {

    private int code;

    private String msg;

    private Object data;

    public static CommonResult ok(Object data) {
        CommonResult result = new CommonResult();
        result.setCode(200);
        result.setMsg("success");
        result.setData(data);
        return result;
    }

    public static CommonResult fail(String msg) {
        CommonResult result = new CommonResult();
        result.setCode(500);
        result.setMsg(msg);
        return result;
    }
}
