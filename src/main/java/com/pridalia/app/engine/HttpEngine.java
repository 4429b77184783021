/*
 * Sends the next-study request to the study server and reports the outcome only through events
 * posted on the shared bus, so callers get nothing back directly. A lazily created singleton reads
 * the user, program, unit, learning type and device from the application object on each call and
 * POSTs them as form fields. The asynchronous callback turns the reply into one of three events:
 * unit completed, failed, or success carrying the parsed JSON.
 */
package com.pridalia.app.engine;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.MyApplication;
import com.pridalia.app.entity.IntermediateData;
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.otto.GetNextFailed;
import com.pridalia.app.otto.GetNextSuccess;
import com.pridalia.app.otto.UnitStudyCompleted;

public class HttpEngine
{
	private static final String URL = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";
	/**
	 * Fetched once when the singleton is built, but its fields are read again on every request, so
	 * later changes to them are picked up.
	 */
	private MyApplication app = MyApplication.getInstance();
	
	/**
	 * Matched as a raw substring of the response body before any parsing, so only this exact
	 * spacing counts; a body containing "success": false with a space falls through to JSON
	 * parsing instead.
	 */
	private static final String NOTICE = "\"success\":false";
	
	private HttpEngine()
	{
		
	}
	
	private static volatile HttpEngine instance = null;
	
	/**
	 * Double-checked locking: the volatile field lets callers skip the lock once the instance
	 * exists, and the second check inside the lock stops two racing threads from each creating
	 * one.
	 */
	public static HttpEngine getInstance()
	{
		if (instance == null)
		{
			synchronized (IntermediateData.class)
			{
				if (instance == null)
				{
					instance = new HttpEngine();
				}
			}
		}
		return instance;
	}
	
	public void getNextStudyInfo()
	{
		// A fresh HttpUtils is built per call with a timeout of 10000, milliseconds in xUtils.
		HttpUtils utils = new HttpUtils(10000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "next");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		// unit_name is sent only when learn_type is exactly "2"; learn_type must be non-null or
		// this throws before any request is sent.
		if(app.learn_type.equals("2"))
			params.addBodyParameter("unit_name", app.unitName);
		params.addBodyParameter("learning_type", app.learn_type);
		params.addBodyParameter("device", app.device);
		utils.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException exception, String fail_info)
			{
				BusProvider.getInstance().post(new GetNextFailed(exception.getExceptionCode(), fail_info));
				Log.e("error", "code="+exception.getExceptionCode()+"info "+fail_info);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> info)
			{
				if(info.result.contains(NOTICE))
				{
					BusProvider.getInstance().post(new UnitStudyCompleted());
				}
				else
				{
					Log.i("next", info.result);
					JSONObject jsonObject;
					try
					{
						jsonObject = JSON.parseObject(info.result);
					}
					catch (JSONException e)
					{
						// A body that is not valid JSON is reported with the HTTP status code in
						// place of an exception code, and the raw body as the message.
						BusProvider.getInstance().post(new GetNextFailed(info.statusCode, info.result));
						Log.e("error", "code="+info.statusCode+"info "+info.result);
						return;
					}
					if(jsonObject == null)
						Log.e("null", "null");
					BusProvider.getInstance().post(new GetNextSuccess(jsonObject));
				}
			}
		});
	}
}
