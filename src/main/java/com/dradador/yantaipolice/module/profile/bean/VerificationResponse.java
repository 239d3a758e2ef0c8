package com.dradador.yantaipolice.module.profile.bean;

/**
 * Answer of the picture code (data is the base64 image), the SMS code and the registration requests.
 */
public class VerificationResponse {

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
