package com.quavelio.entity.result;

import java.util.List;

/**
 * Shape of every backend answer: code 0 means success, msg is the text to show, data is the list
 * of results (often one element). data is null when the answer has none.
 */
public class CommonResult<T> {
    private int code;//状态码,0:成功
    private String msg;//提示信息
    private List<T> data;//返回数据

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
