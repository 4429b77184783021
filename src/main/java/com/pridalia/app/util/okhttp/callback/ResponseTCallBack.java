/*
 * Parses the reply body with Gson into the type argument that the concrete subclass names, then
 * passes the object to onSuccess.
 */
package com.pridalia.app.util.okhttp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pridalia.app.okhttp.callback.CallBack;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Callback that gets the reply parsed (by field names) into the type given as its type argument.
 */
public abstract class ResponseTCallBack<T> extends CallBack<T> {

    protected abstract void onSuccess(T t);

    @Override
    public void onResponse(T t) {
        onSuccess(t);
    }

    @Override
    public T parseResponse(Response response) throws IOException {
        Type type = getClass().getGenericSuperclass();
        // Only the direct superclass is read. For new ResponseTCallBack<Foo>() {} this gives Foo.
        // A subclass that doesn't name the argument there gets Object, and Gson then returns maps
        // and lists.
        type = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        try {
            return new Gson().fromJson(response.body().string(), type);
        } catch (JsonParseException e) {
            // Wrapped as an IOException so that HttpClient reports malformed JSON through
            // onFailure.
            throw new IOException(e);
        }
    }
}
