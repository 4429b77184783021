/*
 * Wraps a single xUtils HTTP response with a String body, stored at construction and exposed by
 * its getter.
 */
package com.pridalia.app.otto;

import com.lidroid.xutils.http.ResponseInfo;

public class ExitStudySuccessEvent {

	public ResponseInfo<String> response = null;

	public ExitStudySuccessEvent(ResponseInfo<String> res){
		this.response = res;
	}

	public ResponseInfo<String> getResponse() {
		return response;
	}

}
