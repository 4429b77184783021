/*
 * Opens an HTTP connection for a URL string and returns its response body stream, or null when
 * anything fails.
 */
package com.pridalia.app.utils;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.pridalia.app.util.http.HttpClient;

public class HttpUrlConnectionUtil {

	public static InputStream getInputStreamByUrl(String urlString){
		URL url = null;
		HttpURLConnection urlConnection = null;
		InputStream tempInput = null;
		try {
			url = new URL(HttpClient.rewrite(urlString));
			urlConnection = (HttpURLConnection) url.openConnection();
			Log.i("input", urlConnection.toString());
			// set the request of the url
			urlConnection.setConnectTimeout(8000);
			// Allows 8 seconds to connect and 10 seconds between reads.
			urlConnection.setReadTimeout(10000);
			// getInputStream sends the request; the caller owns the returned stream and must close
			// it.
			tempInput = urlConnection.getInputStream();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempInput;
	}
	
}
