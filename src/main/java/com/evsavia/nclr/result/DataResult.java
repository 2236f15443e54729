package com.evsavia.nclr.result;

import java.io.Serializable;

/**
 * The server's response envelope: {"code": int, "message": String, "data": T}.
 * BaseObserver treats code 200 as success.
 */
public class DataResult<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
