package com.dradador.yantaipolice.base;

/**
 * The server's answer: succ reports the outcome, msg carries the server's text and data
 * the payload, which stays null when the server sends none.
 */
public class BaseResponse<T> {

    private boolean succ;
    private String msg;
    private T data;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
