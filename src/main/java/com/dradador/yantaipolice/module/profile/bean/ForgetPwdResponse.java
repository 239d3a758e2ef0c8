package com.dradador.yantaipolice.module.profile.bean;

/**
 * Answer of the password reset: succ and msg tell the outcome.
 */
public class ForgetPwdResponse {

    private boolean succ;
    private int code;
    private String msg;
    private String data;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
