// Replacement for the in-house com.zzxy.httplibrary (not served): the server's envelope
// {"code": 200, "msg": "...", "data": {...}}; code 200 is success.
package com.zzxy.httplibrary;

public class QdResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
