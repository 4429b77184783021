/*
 * Stand-in for xUtils 2's RequestParams (not served by any registry): the form fields of a request.
 */
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> body = new LinkedHashMap<>();

    /** A null value is sent as an empty field. */
    public void addBodyParameter(String name, String value) {
        body.put(name, value == null ? "" : value);
    }

    public Map<String, String> getBody() {
        return body;
    }
}
