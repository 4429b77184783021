package com.pridalia.app.util.http;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridalia.app.MyApplication;
import com.pridalia.app.okhttp.callback.CallBack;
import com.pridalia.app.util.SpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Every request goes to the one server setting ("server_url", default the
 * server on this machine), keeping the path and query of the URL the caller names; the session
 * cookie set at login goes with every request. Callbacks run on the main thread.
 */
public class HttpClient {
    public static final String SERVER_URL_KEY = "server_url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8765";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Cookie> COOKIES = new ArrayList<>();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    synchronized (COOKIES) {
                        for (Cookie cookie : cookies) {
                            COOKIES.removeIf(old -> old.name().equals(cookie.name()));
                            COOKIES.add(cookie);
                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    synchronized (COOKIES) {
                        return new ArrayList<>(COOKIES);
                    }
                }
            })
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(rewrite(chain.request().url().toString())).build()))
            .build();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static String getServerUrl() {
        String url = SpUtil.getInstance().getString(SERVER_URL_KEY);
        return TextUtils.isEmpty(url) ? DEFAULT_SERVER_URL : url;
    }

    /**
     * The same path and query on the configured server (doubled slashes in the path collapsed).
     */
    public static String rewrite(String url) {
        HttpUrl given = url == null ? null : HttpUrl.parse(url.trim().replaceFirst("^ws", "http"));
        HttpUrl server = HttpUrl.parse(getServerUrl());
        if (given == null || server == null) {
            return url;
        }
        String path = given.encodedPath().replaceAll("/{2,}", "/");
        return server.newBuilder().encodedPath(path).encodedQuery(given.encodedQuery())
                .encodedFragment(given.encodedFragment()).build().toString();
    }

    public static void clearSession() {
        synchronized (COOKIES) {
            COOKIES.clear();
        }
    }

    public static void get(String url, Map<?, ?> params, CallBack<?> callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(rewrite(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                builder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    public static void post(String url, Map<?, ?> params, CallBack<?> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                body.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(rewrite(url)).post(body.build()).build(), callBack);
    }

    public static void postJson(String url, String json, CallBack<?> callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        enqueue(new Request.Builder().url(rewrite(url)).post(body).build(), callBack);
    }

    public static void postJson(String url, Map<?, ?> params, CallBack<?> callBack) {
        postJson(url, new Gson().toJson(params), callBack);
    }

    /**
     * Fetches a file; the callback (a FileCallBack) saves it and gets the saved file.
     */
    public static void download(String url, CallBack<?> callBack) {
        enqueue(new Request.Builder().url(rewrite(url)).build(), callBack);
    }

    private static <T> void enqueue(Request request, CallBack<T> callBack) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 401) {
                        // The server refused the session (it has expired): the open screens hear
                        // of it and lead back to the login.
                        MAIN.post(() -> MyApplication.getInstance().sendBroadcast(new Intent("session_overdue")));
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = callBack.parseResponse(response);
                    MAIN.post(() -> {
                        try {
                            callBack.onResponse(result);
                        } catch (IOException e) {
                            callBack.onFailure(e);
                        }
                    });
                } catch (IOException e) {
                    MAIN.post(() -> callBack.onFailure(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
