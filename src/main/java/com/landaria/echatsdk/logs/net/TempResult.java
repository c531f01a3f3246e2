package com.landaria.echatsdk.logs.net;

/**
 * The log server's answer: code 0 means accepted; msg explains anything else.
 */
public class TempResult {

    private int code;
    private String msg;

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
}
