/*
 * Stand-in for xUtils 2's HttpUtils (not served by any registry), written from the app's calls:
 * form posts and file downloads. Every request goes through the app's one HTTP client
 * (util/http/HttpClient): the one server setting and the session. Callbacks run on the main thread.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.okhttp.callback.FileCallBack;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.File;
import java.io.IOException;

public class HttpUtils {

    public HttpUtils() {
    }

    /** The timeout is the shared client's. */
    public HttpUtils(int connTimeout) {
    }

    /** Replies are not cached. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        StringCallBack reply = new StringCallBack() {
            @Override
            public void onResponse(String response) {
                // The status is always 200 here; xUtils reports the reply's actual status code.
                callBack.onSuccess(new ResponseInfo<>(response, 200, response.length()));
            }

            @Override
            public void onFailure(IOException e) {
                callBack.onFailure(HttpException.of(e), e.getMessage());
            }
        };
        if (method == HttpRequest.HttpMethod.GET) {
            HttpClient.get(url, params.getBody(), reply);
        } else {
            HttpClient.post(url, params.getBody(), reply);
        }
    }

    /** Saves the file at the target path, then hands it on. */
    public void download(String url, String target, final RequestCallBack<File> callBack) {
        File file = new File(target);
        HttpClient.download(url, new FileCallBack(file.getParent(), file.getName()) {
            @Override
            public void onResponse(File saved) {
                callBack.onSuccess(new ResponseInfo<>(saved, 200, saved.length()));
            }

            @Override
            public void onFailure(IOException e) {
                callBack.onFailure(HttpException.of(e), e.getMessage());
            }
        });
    }
}
