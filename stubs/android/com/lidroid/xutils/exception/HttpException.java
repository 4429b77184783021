/*
 * Stand-in for xUtils 2's HttpException (not served by any registry): a failed request with its
 * HTTP status (0 when no reply came).
 */
package com.lidroid.xutils.exception;

import java.io.IOException;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /** The status of an "HTTP nnn" failure of the app's client, else 0. */
    public static HttpException of(IOException e) {
        String message = String.valueOf(e.getMessage());
        int code = message.matches("HTTP \\d+") ? Integer.parseInt(message.substring(5)) : 0;
        return new HttpException(code, message);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
