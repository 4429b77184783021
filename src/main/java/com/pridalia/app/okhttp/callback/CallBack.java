package com.pridalia.app.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 自定义 请求回调 基类
 */
public abstract class CallBack<T> {

    /**
     * 接受服务器返回的数据
     * @param t 范型
     */
    public abstract void onResponse(T t) throws IOException;

    /**
     * 请求服务器失败
     * @param e Exception
     */
    public abstract void onFailure(IOException e)  ;


    /**
     * 用于解析返回数据
     * @param response Response
     * @return  范型
     */
    public abstract  T parseResponse(Response response) throws IOException;

    /**
     * 进度回调
     * @param progress 当前进度
     * @param total 总长度
     * @param done 是否完成
     */
    public void inProgress(float progress, long total, boolean done) {

    }
}
