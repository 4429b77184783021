package com.pridalia.app.util.okhttp.callback;

/**
 * The server's reply envelope: code 0 is success, message says why not, data is the payload.
 */
public class BaseInfo<T> {
    /**
     * Gson fills these fields by name, so renaming a field changes which JSON key it reads.
     */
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
