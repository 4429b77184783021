package com.pridalia.app.utils;

import com.pridalia.app.util.http.HttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.Arrays;

/**
 * A blocking form post (call it off the main thread) to the app's one server: the reply's text,
 * or null when the request fails.
 */
public class HttpClientUtil {

	public static String doPost(String url, NameValuePair... params) {
		try {
			// The post goes to the same server as HttpClient. A new DefaultHttpClient has its own
			// empty cookie store, so the session cookie is not sent.
			HttpPost post = new HttpPost(HttpClient.rewrite(url));
			post.setEntity(new UrlEncodedFormEntity(Arrays.asList(params), "UTF-8"));
			org.apache.http.HttpResponse response = new DefaultHttpClient().execute(post);
			// Any status other than 200 gives null, just as an exception does, so callers cannot
			// tell the two apart.
			return response.getStatusLine().getStatusCode() == 200 ? EntityUtils.toString(response.getEntity(), "UTF-8") : null;
		} catch (Exception e) {
			return null;
		}
	}
}
