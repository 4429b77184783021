/*
 * Sends the exit command for the current user, program and unit and reports the result as success
 * or failure events on the shared bus. Each instance takes its session fields from the activity's
 * application, which must be a MyApplication or the constructor throws a ClassCastException. It
 * registers itself on the bus when built and unregisters only when the garbage collector finalizes
 * it.
 */
package com.pridalia.app.engine;

import android.app.Activity;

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
import com.pridalia.app.otto.BusProvider;
import com.pridalia.app.otto.ExitStudyFailedEvent;
import com.pridalia.app.otto.ExitStudySuccessEvent;

public class Study
{
	public MyApplication app;
	
	public Study(Activity activity)
	{
		this.app = (MyApplication) activity.getApplication();
		
		BusProvider.getInstance().register(this);
	}
	
	private static final String URL = "http://www.study-server.example/InitStudy/servlet/com.init.androidApp.servlet.WordBuilderHTTP";

	// 发送exit指令
	public void exitStudy()
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("cmd", "exit");
		params.addBodyParameter("userId", app.userId);
		params.addBodyParameter("program", app.programName);
		// Unlike the next-study request, unit_name is sent on every exit whatever the learning
		// type.
		params.addBodyParameter("unit_name", app.unitName);

		HttpUtils http = new HttpUtils(10000);
		http.send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg)
			{
				// Network or HTTP errors forward only the exception message; the status code and
				// the failure text are dropped.
				BusProvider.getInstance().post(new ExitStudyFailedEvent(error.getMessage()));
			}

			@Override
			public void onSuccess(ResponseInfo<String> respinfo)
			{
				try
				{
					// A missing "success" key or a null parse result counts as failure. A
					// parse error is posted as a failure event.
					JSONObject obj = JSON.parseObject(respinfo.result);
					if(obj != null && obj.getBooleanValue("success"))
						BusProvider.getInstance().post(new ExitStudySuccessEvent(respinfo));
					else
					{
						// Reached for a reply that parses but lacks success set to true; the fixed
						// text save_failed marks this case apart from parse and network errors.
						BusProvider.getInstance().post(new ExitStudyFailedEvent("save_failed"));
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					BusProvider.getInstance().post(new ExitStudyFailedEvent(e.getMessage()));
				}
			}
		});
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		BusProvider.getInstance().unregister(this);
	}

}
