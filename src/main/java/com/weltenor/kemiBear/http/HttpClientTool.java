/*
 * Wraps the shared AsyncHttpClient from HttpUtil and reports every request outcome through one
 * onCallBack signature. doPost picks one of three routes: a form upload when a post URL contains
 * img/uploadFile, a JSON post of the given entity with the cookie, or a get with the given params.
 * Success passes the response text and status code, failure passes fixed failure text with code 0,
 * and the error string argument is always null. FAsyncHttpResponseHandler adapts the library
 * callbacks so they carry the caller's callBack and method, while progress goes to the separate
 * onProgressCallBack.
 */
package com.weltenor.kemiBear.http;

import android.content.Context;

import com.weltenor.kemiBear.utils.DBLog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.utils.L;
import com.socks.library.KLog;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class HttpClientTool {
	HttpContext httpContext = getClient().getHttpContext();
	/**
	 * Read at each progress event rather than when the request starts, so a listener set later
	 * still receives later events; while it is null, progress is dropped.
	 */
	onProgressCallBack progressCallBack;
	/**
	 * Every instance uses the single client that HttpUtil returns.
	 */
	public  AsyncHttpClient getClient() {
		return HttpUtil.getClient();
	}



	/**
	 * 发起请求：type 为 "post" 时走 post（上传图片地址走表单上传），否则走 get
	 */
	public void doPost(final Context context,String cookie, final String type,
			final String url, HttpEntity httpEntity, RequestParams params,
			final onCallBack callBack, final String method) {
		// Any type other than exactly "post" is sent as a get, which uses params and ignores
		// httpEntity.
		if (type.equals("post")) {// post
			// The upload route sends params and ignores httpEntity and the cookie; the other post
			// route sends httpEntity and ignores params.
			if(url.contains("img/uploadFile")){//上传图片
				HttpUtil.postimg(url,params,new FAsyncHttpResponseHandler(url, params, callBack, method) {
					@Override
					public void onFailure(int statusCode,
							Header[] headers, byte[] responseBody,
							Throwable error, onCallBack callBack,
							String method) {
						KLog.i("------------>"+statusCode);
						if (callBack != null) {
							callBack.callback("访问失败", 0, null, method);
						}
						error.printStackTrace();
					}

					@Override
					public void onSuccess(int statusCode,
							Header[] headers, byte[] responseBody,
							onCallBack callBack, String method, String url,
							RequestParams params) {
						// The body bytes are decoded with the platform default charset before
						// being handed on.
						if (callBack != null) {
							callBack.callback(
									new String(responseBody),
									statusCode, null, method);
							L.e(method, new String(responseBody));
						}
					}

					// Nothing is reported on finish, because success, failure or cancel has
					// already reported the outcome.
					@Override
					public void onFinish(onCallBack callBack, String method) {
						
					}

					@Override
					public void onCancel(onCallBack callBack, String method) {
						if (callBack != null) {
							callBack.callback("访问失败", 0, null, method);
						}
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize, onCallBack callBack, String method) {
						if(progressCallBack!=null){
							progressCallBack.onProgress(bytesWritten, totalSize, method);
						}
					}
				});
			}else{
				// Only the JSONObject forms of success and failure are overridden here, and this
				// route forwards no progress.
				HttpUtil.post(context, cookie,url, httpEntity,
						new JsonHttpResponseHandler() {

							public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								if(callBack!=null){
									callBack.callback(response.toString(), statusCode, null, method);	
								}else{
									DBLog.i("网络工具异常", "访问接口为空:callBack ===== null");
								}
								
							}
							@Override
							public void onFailure(int statusCode,
									Header[] headers, Throwable throwable,
									JSONObject errorResponse) {
								super.onFailure(statusCode, headers, throwable,
										errorResponse);
								KLog.i("------------>"+statusCode);
								if (callBack != null) {
									callBack.callback("访问失败", 0, null, method);
								}
							}
							
						});
			}
			
		} else {// get
			HttpUtil.get(cookie,url, params, new FAsyncHttpResponseHandler(url,
					params, callBack, method) {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error,
						onCallBack callBack, String method) {
					KLog.i("------------>"+statusCode);
					if (callBack != null) {
						callBack.callback("访问失败", 0, null, method);
					}
					error.printStackTrace();
					// On failure, only the get route shows a toast in addition to calling the
					// callback.
					DBLog.showToast("访问出错，请稍候重试", context);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody, onCallBack callBack,
						String method, String url, RequestParams params) {
					if (callBack != null) {
						callBack.callback(new String(responseBody),
								statusCode, null, method);
					}
				}


				@Override
				public void onFinish(onCallBack callBack, String method) {
				}

				@Override
				public void onCancel(onCallBack callBack, String method) {
					if (callBack != null) {
						callBack.callback("访问失败", 0, null, method);
					}
				}

				@Override
				public void onProgress(long bytesWritten, long totalSize, onCallBack callBack, String method) {
					if(progressCallBack!=null){
						progressCallBack.onProgress(bytesWritten, totalSize, method);
					}
				}

			});
		}

	}
	


	// 回调接口
	public interface onCallBack {
		/**
		 * jsonStr is the body on success or the failure text otherwise, code is the HTTP status or
		 * 0 on failure, and method echoes the caller's tag so that one listener can tell requests
		 * apart.
		 */
		void callback(String jsonStr, int code, String errorStr, String method);
	}
	public interface onProgressCallBack {
		void onProgress(long bytesWritten, long totalSize, String method);
	}
	


	/**
	 * @param callBack 设置上传文件进度的回调接口
	 */
	public void setonProgressCallBack(onProgressCallBack callBack) {
		// The same listener receives progress for every later upload or get made through this
		// instance, until it is replaced.
		this.progressCallBack = callBack;
				
	}

	/**
	 * A non-static inner class, so each handler refers to its HttpClientTool, and the anonymous
	 * subclasses in doPost read progressCallBack through it.
	 */
	public abstract class FAsyncHttpResponseHandler extends
			AsyncHttpResponseHandler {
		onCallBack callBack;
		String method;
		String url;
		RequestParams params;

		/**
		 * The values given here are stored once and handed to every extended callback, so each
		 * handler serves exactly one request.
		 */
		public FAsyncHttpResponseHandler(String url, RequestParams params,
				onCallBack callBack, String method) {
			super();
			this.callBack = callBack;
			this.method = method;
			this.url = url;
			this.params = params;

		}

		/**
		 * These library hooks call super first and then the extended form; onFailure and onSuccess
		 * below skip super and only forward.
		 */
		@Override
		public void onFinish() {
			super.onFinish();
			onFinish(callBack, method);

		}

		@Override
		public void onCancel() {
			super.onCancel();
			onCancel(callBack, method);
		}

		@Override
		public void onProgress(long bytesWritten, long totalSize) {
			super.onProgress(bytesWritten, totalSize);
			onProgress(bytesWritten, totalSize, callBack, method);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			onFailure(statusCode, headers, responseBody, error, callBack, method);

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			onSuccess(statusCode, headers, responseBody, callBack, method, url,
					params);

		}

		/**
		 * 失败回调
		 * 
		 * @param callBack
		 *            回调接口
		 * @param method
		 *            方法名称
		 */
		public abstract void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error, onCallBack callBack,
				String method);

		/**
		 * 成功回调
		 * 
		 * @param callBack
		 *            回调接口
		 * @param method
		 *            方法名称
		 * @param url
		 *            请求url
		 * @param params
		 *            传递的参数
		 */
		public abstract void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody, onCallBack callBack, String method,
				String url, RequestParams params);

		/**
		 * 请求结束回调
		 */
		public abstract void onFinish(onCallBack callBack, String method);

		/**
		 * 方法cancel回调
		 */
		public abstract void onCancel(onCallBack callBack, String method);
		
		/**
		 * Receives the byte counts the library reports for this request, together with the
		 * request's callBack and method.
		 */
		public abstract void onProgress(long bytesWritten, long totalSize, onCallBack callBack, String method);
	}

}
