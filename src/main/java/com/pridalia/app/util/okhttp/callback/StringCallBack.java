/*
 * parseResponse reads the whole reply body as text on HttpClient's worker thread; subclasses
 * decide in onResponse what to do with it.
 */
package com.pridalia.app.util.okhttp.callback;

import com.pridalia.app.okhttp.callback.CallBack;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback that gets the reply body as text.
 */
public abstract class StringCallBack extends CallBack<String> {

    @Override
    public abstract void onResponse(String response) throws IOException;

    @Override
    public String parseResponse(Response response) throws IOException {
        return response.body().string();
    }
}
