package com.pridalia.app.util;

/**
 * An event on the app's event bus: a code saying what happened and optional data.
 */
public class EventMessage {
    private final int code;
    /**
     * data is null when the one-argument constructor is used. What it holds depends on the code.
     */
    private final Object data;

    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * This returns the same value as getCode.
     */
    public int getType() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
