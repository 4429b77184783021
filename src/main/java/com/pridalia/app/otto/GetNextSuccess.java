/*
 * Holds the parsed fastjson object passed to the constructor in a public field.
 */
package com.pridalia.app.otto;

import com.alibaba.fastjson.JSONObject;

/**
 * 获取新的quiz题成功
 */
public class GetNextSuccess {
	
	public JSONObject jsonObject;

	public GetNextSuccess(JSONObject jsonObject){
		this.jsonObject = jsonObject;
	}
	
}
