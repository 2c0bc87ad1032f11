/*
 * Routes all of the app's HTTP calls through one shared async client with a 20 second timeout.
 * JSON posts and GETs carry the user's token in a request header, while image uploads go as plain
 * form posts without it. Because every request uses the same client, removeAll cancels all of them
 * at once.
 */
package com.weltenor.kemiBear.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * 网络请求：用户的 token 放在请求头 token 里
 */
public class HttpUtil {
	private static final String TOKEN_HEADER = "token";
	/**
	 * One client for the whole process; the static block below sets its timeout before any request
	 * can be sent.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(20 * 1000);
	}

	public static AsyncHttpClient getClient() {
		return client;
	}

	private static Header[] headers(String cookie) {
		// A null token becomes an empty header value, so the header is still sent, just blank.
		return new Header[] { new BasicHeader(TOKEN_HEADER, cookie == null ? "" : cookie) };
	}

	/**
	 * JSON 请求，entity 可以为空
	 */
	public static void post(Context context, String cookie, String url, HttpEntity entity,
			JsonHttpResponseHandler handler) {
		client.post(context, url, headers(cookie), entity, "application/json", handler);
	}

	public static void get(String cookie, String url, RequestParams params,
			AsyncHttpResponseHandler handler) {
		// No Context is passed, so these GETs cannot be cancelled per context, only through
		// removeAll.
		client.get(null, url, headers(cookie), params, handler);
	}

	/**
	 * 表单上传图片
	 */
	public static void postimg(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		// No headers are given here, so uploads carry no token.
		client.post(url, params, handler);
	}

	public static void removeAll() {
		// The true flag lets requests already running be interrupted, not just queued ones
		// dropped.
		client.cancelAllRequests(true);
	}
}
