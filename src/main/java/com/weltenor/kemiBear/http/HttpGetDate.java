/*
 * Exposes one method per server endpoint, each of which sends a POST and later reports the outcome
 * to a listener supplied by the caller. Each endpoint method first stores its listener under the
 * caller's requestId in mHttpMap, then passes the URL, token, entity, content type and params to
 * VisitHttp, which calls HttpClientTool.doPost. When the tool calls back, httpCode finds the first
 * registration with that requestId, turns the tool's error code into one of the three HTTP_CODE_
 * values, may show a toast, calls the listener once and drops that registration. removeAll
 * discards every pending registration, so responses that arrive afterwards reach no listener.
 */
package com.weltenor.kemiBear.http;

import android.content.Context;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.MyApplication;
import com.weltenor.kemiBear.utils.DBLog;
import com.weltenor.kemiBear.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.http.HttpEntity;

/**
 * Owns one HttpClientTool and the list of pending listener registrations. getInstance returns a
 * lazily created shared instance, but the constructor is public, so a separately built instance
 * has its own tool and list and never receives callbacks for requests sent through the shared one.
 */
public class HttpGetDate {
	//http检测标志
	//网络的正常返回
	public final static int  HTTP_CODE_SUCCESSFUL=0;
	//网路连接不通
	public final static int  HTTP_CODE_NETWORKERROR=1;
	//服务器访问不通
	public final static int  HTTP_CODE_SERVERERROR=2;
	/**
	 * Shared instance created on the first getInstance call and kept for the life of the process.
	 */
	private static HttpGetDate httpGetDate;
    /**
     * One client per instance, so timeout and progress settings made on it apply to every request
     * this instance sends after they are set.
     */
    HttpClientTool mHttpClientTool;
    /**
     * Pending requests, one single-entry map (requestId to listener) per request, in the order
     * they were registered; an entry is removed once its response has been dispatched.
     */
    Vector<Map<String, OnHttpDataListener>> mHttpMap = new Vector<Map<String, OnHttpDataListener>>();
   
    /**
     * 接口 http返回数据接口
     */
    public interface OnHttpDataListener {
        /**
         * httpCode is HTTP_CODE_SUCCESSFUL (0), HTTP_CODE_NETWORKERROR (1) or
         * HTTP_CODE_SERVERERROR (2); obj is the response String when the code is 0 and an empty
         * String otherwise, and requestId echoes the id the listener was registered under.
         */
        void getHttpData(int httpCode, Object obj, String requestId);
    
    }
    public  HttpGetDate(){
    	mHttpMap.clear();
    	// Each instance builds its own tool, which is why callbacks only reach listeners
    	// registered on the same instance.
    	mHttpClientTool=new HttpClientTool();
    }
    
	
	/**
     * 清除所有数据
     */
    public  void removeAll() {
    	// Exceptions from the timeout reset or from HttpUtil are swallowed, so the listener list
    	// below is still cleared even if this step fails.
    	try {
    		// Resets the client timeout to 20 * 1000 = 20000; any value set earlier through
    		// SetTimeOut stays in force until removeAll runs.
    		SetTimeOut(20*1000);
    		HttpUtil.removeAll();	
		} catch (Exception e) {
		}
    	try {
    		 mHttpMap.clear();
    		 // Replacing the Vector as well as clearing it leaves mHttpMap empty, so httpCode
    		 // finds no match for requests still in flight and neither calls a listener nor shows
    		 // a toast for them.
    		 mHttpMap = new Vector<Map<String, OnHttpDataListener>>();
		} catch (Exception e) {
		}
    }
    /**
     * 设置连接超时时间
     * @param timeOut
     */
    public void SetTimeOut(int timeOut){
    	// The timeout is set on the whole client rather than on one request, so it affects every
    	// request sent afterwards through this instance.
    	mHttpClientTool.getClient().setTimeout(timeOut);
    }
    /**
     * 设置http数据返回接口
     *
     * @param httpDataListener http数据返回接口
     * @param requestId        请求ID（地址）
     */
    public void setHttpDataListener(
            HttpGetDate.OnHttpDataListener httpDataListener, String requestId) {
        // Each registration gets its own map appended at the end. Registering "a" twice gives two
        // entries; the first response for "a" goes to the earlier listener and removes it, and the
        // second response reaches the later one.
        Map<String, HttpGetDate.OnHttpDataListener> map = new HashMap<String, HttpGetDate.OnHttpDataListener>();
        map.put(requestId, httpDataListener);
        mHttpMap.add(map);
    }
    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance; only
     * creation is guarded, the other methods take no lock.
     */
    public static synchronized HttpGetDate getInstance() {
        if (httpGetDate == null) {
        	httpGetDate = new HttpGetDate();
        }
        return httpGetDate;
    }
    /**
     * 调用请求接口
     * @param context
     * @param token
     * @param url
     * @param params
     * @param requestId
     */
    private void VisitHttp(Context context,String token,HttpEntity entity,String contentType,String url,RequestParams params, String requestId) {
        // Every endpoint goes through doPost, so all requests are POSTs. The requestId is handed
        // to the tool so that it can be returned in the callback and used to find the right
        // listener.
        mHttpClientTool.doPost(context, token, contentType,url,entity,params, new HttpClientTool.onCallBack() {
            @Override
            public void callback(String response,int errorCode,String keyStr,String requestId) {
                // The requestId here is the callback's parameter, which shadows the outer one;
                // matching uses whatever value the tool passes back.
                httpCode( response,errorCode,keyStr,requestId);
            }
        },requestId);
    }
    /**
     * 根据HTTP返回结果做相应的处理
     * @param response
     * @param errorCode
     * @param keyStr
     * @param requestId
     */
    private void httpCode(String response,int errorCode,String keyStr,String requestId) {
    	// Linear scan from the oldest registration, taking the first match. If no entry holds this
    	// requestId, the method ends without a toast or a listener call.
    	for (int i = 0; i < mHttpMap.size(); i++) {
            Map<String, HttpGetDate.OnHttpDataListener> item
                    = mHttpMap.get(i);
            // An entry whose map lacks this requestId, or maps it to null, is skipped, so a
            // listener registered as null is never called and its entry is never removed.
            if (item.get(requestId) == null) {
                continue;
            }
            HttpGetDate.OnHttpDataListener httpDataListener
                    = item.get(requestId);
            if(httpDataListener==null){
                return;
            }
            // Toast text and display use the application context, so the Context passed with the
            // request is not needed at this point.
            Context mcontext=MyApplication.getInstance().getApplicationContext();
            if (httpDataListener != null) {
            	 // With a non-zero errorCode, a non-empty response is passed on with
            	 // HTTP_CODE_SUCCESSFUL and the raw text. For example, errorCode 1 with body "{}"
            	 // reaches the listener as (0, "{}", id).
            	 if(errorCode!=HTTP_CODE_SUCCESSFUL){
            		 if(!StringUtils.isEmpty(response)){
            			 // 获取返回数据
            			 httpDataListener.getHttpData(HTTP_CODE_SUCCESSFUL, response, requestId);
            		 }else{
            			 // A non-zero errorCode with an empty or null response (as judged by
            			 // StringUtils.isEmpty) shows the networkbug string and reports
            			 // HTTP_CODE_NETWORKERROR with an empty String, never null.
            			 DBLog.showToast(mcontext.getResources().getString(R.string.networkbug), mcontext);
 	                	// 获取返回数据
            			 httpDataListener.getHttpData(HTTP_CODE_NETWORKERROR, "", requestId);
            		 }
            		
                 }else{//service error
                	 // An errorCode equal to HTTP_CODE_SUCCESSFUL takes this branch: it shows the
                	 // serverbug string and reports HTTP_CODE_SERVERERROR with an empty String, so
                	 // the response text is not passed to the listener here.
                	 DBLog.showToast(mcontext.getResources().getString(R.string.serverbug), mcontext);
                	 // 获取返回数据
        			 httpDataListener.getHttpData(HTTP_CODE_SERVERERROR, "", requestId);
                 }
                // 请求完成后，将请求ID和回调事件去掉
                mHttpMap.remove(item);
                // Returning right after removing the entry means one response reaches exactly one
                // listener, even when several registrations share the same requestId.
                return;
            }
        }

    }
   /**
    * 刷新服务器进度条进度
    * 
    * @param onProgressCallBack
    */
    public void getonProgress(HttpClientTool.onProgressCallBack onProgressCallBack){
    	// The progress callback is stored on the shared client, not attached to a particular
    	// request or requestId.
    	mHttpClientTool.setonProgressCallBack(onProgressCallBack);
    }
    
    
    
    
	/**
	 * 检测用户taken转态
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void tokenStatus(Context context,HttpEntity entity,String token,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		// The listener is registered before the request is sent, so a callback that comes back
		// quickly can already find it. tokenStatus, getBanner and getInformations take the entity
		// before the token, unlike the endpoints that follow.
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/tokenStatus",paramss, requestId);
	}
	/**
	 * 获取广告
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getBanner(Context context,HttpEntity entity,String token,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		// Same pattern as the other endpoints: the requestId chosen by the caller must be the one
		// it expects to see in getHttpData, because that id is the only thing that ties the
		// response to this listener.
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/carousels",paramss, requestId);
	}
	/**
	 * 获取通知消息
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getInformations(Context context,HttpEntity entity,String token,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/informations",paramss, requestId);
	}
	/**
	 * 获取推荐活动
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getHomeActivity(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		// From here on, endpoints take the token before the entity; both orders end in the same
		// VisitHttp call.
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/recommendActivitys/getByPage",paramss, requestId);
	}
	/**
	 * 获取历史活动
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getHistoryActivity(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getHitoryActs",paramss, requestId);
	}
	/**
	 * 登录
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void goLogin(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// The login path contains its own version segment; other endpoints use unversioned paths
		// except selectAdvertises.
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/V1.4/login",paramss, requestId);
	}
	/**
	 * 获取用户信息
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getUserInfo(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/userinfo",paramss, requestId);
	}
	/**
	 * 获取验证码
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getCode(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getSms",paramss, requestId);
	}
	/**
	 * 注册
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void register(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/register",paramss, requestId);
	}
	/**
	 * 修改密码
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void changePassword(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/changePassword",paramss, requestId);
	}
	/**
	 * 获取宝贝
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getMyBaby(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// Calls that read data use POST like all the others, so any query values must travel in
		// the params or the entity.
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/findAllBaby",paramss, requestId);
	}
	/**
	 * 添加宝贝
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void addBaby(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/users/userBabys",paramss, requestId);
	}
	/**
	 * 删除宝贝
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void deleteBaby(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/deleteBaby",paramss, requestId);
	}
    /**
     * 上传文件
     * @param context
     * @param paramss
     * @param requestId
     */
    public void uploadeimg(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// Uploads go to a separate host from the other endpoints but use the same client, the same
		// timeout and the same listener dispatch.
		VisitHttp(context,token,entity,contentType,"http://upload.service.example/img/uploadFile",paramss, requestId);
	}
    /**
     * 更新基本信息
     * @param context
     * @param paramss
     * @param requestId
     */
    public void edituserinfo(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/user/updateContent",paramss, requestId);
	}
    /**
     * 反馈
     * @param context
     * @param paramss
     * @param requestId
     */
    public void feedback(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/feedback",paramss, requestId);
	}
    /**
     * 报名
     * @param context
     * @param paramss
     * @param requestId
     */
	public void sign_up(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// Calling this twice with the same requestId before the first answer arrives adds two
		// registrations; the responses are matched to them oldest first, not by which request
		// produced them.
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/order/sign_up",paramss, requestId);
	}
	/**
     * 付款
     * @param context
     * @param paramss
     * @param requestId
     */
	public void payOrder(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// A body returned with a non-zero errorCode reaches the listener as HTTP_CODE_SUCCESSFUL,
		// so callers of payment and other write endpoints have to read the body itself to learn
		// the result.
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/wxPay/payOrder",paramss, requestId);
	}
	/**
     * 获取常用联系人
     * @param context
     * @param paramss
     * @param requestId
     */
	public void getContacts(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/user/topContacts/getByPage",paramss, requestId);
	}
	/**
	 * 获取我参加的活动
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getMyActivity(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/userActivity/getByOrderStatus",paramss, requestId);
	}
	/**
     * 签到
     * @param context
     * @param paramss
     * @param requestId
     */
	public void sign(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/userActivity/sign",paramss, requestId);
	}
	/**
     * 删除常用联系人
     * @param context
     * @param paramss
     * @param requestId
     */
	public void deletContacts(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/user/topContacts/delete",paramss, requestId);
	}
	/**
     * 保存常用联系人
     * @param context
     * @param paramss
     * @param requestId
     */
	public void saveContacts(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/user/topContacts",paramss, requestId);
	}
	/**
     * 取消
     * @param context
     * @param paramss
     * @param requestId
     */
	public void cancelMyActivity(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/userActivity/cancelMyActivity",paramss, requestId);
	}
	/**
     * 删除
     * @param context
     * @param paramss
     * @param requestId
     */
	public void deletMyActivity(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/userActivity/deleteMyActivity",paramss, requestId);
	}
	/**
     * 查询任务
     * @param context
     * @param paramss
     * @param requestId
     */
public void selectMyALLTask(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
	setHttpDataListener(httpDataListener, requestId);
	// Identical in behavior to the neighbouring endpoints; only the path differs.
	VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/selectMyALLTask",paramss, requestId);
		}
	/**
	 * 查询活动任务
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void selectMyActivityTask(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/selectMyActivityTask",paramss, requestId);
	}
	/**
	 * 更新活动任务统计
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void updateActivityTaskStatistic(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/updateActivityTaskStatistic",paramss, requestId);
	}
	/**
	 * 版本号
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void selectVersion(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/selectVersion",paramss, requestId);
	}
	/**
	 * 获取广告
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getselectAdvertises(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// Another versioned path; changing one of these strings changes only that endpoint, since
		// the dispatch is shared.
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/V1.3/selectAdvertises",paramss, requestId);
	}
	/**
	 * 报名收藏
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void collection(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/collection",paramss, requestId);
	}
	/**
	 * 获取评论标签
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void selectCommentTag(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/selectCommentTag",paramss, requestId);
	}
	/**
	 * 评论
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void toAssessMyAct(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/toAssessMyAct",paramss, requestId);
	}
	/**
	 * 收藏
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void toCollection(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/toCollection",paramss, requestId);
	}
	/**
	 * 获取我的全部评论
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getAllMyComment(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getAllMyComment",paramss, requestId);
	}
	/**
	 * 获得我的消息
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getPageMessage(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/message/getPageMessage",paramss, requestId);
	}
	/**
	 * 获取老师
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getTeacherInfo(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getTeacherById",paramss, requestId);
	}
	
	/**
	 * 获取在线活动
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getOnlineActPage(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// Paging or filtering values, if any, come from the caller's params or entity; this method
		// adds nothing of its own to the request.
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getOnlineActPage",paramss, requestId);
	}
	/**
	 * 获取历史活动
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getHisActPage(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getHisActPage",paramss, requestId);
	}
	/**
	 * 获得商家信息
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getBusinessInfo(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getBusinessById",paramss, requestId);
	}
	/**
	 * 获得标签数量
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void getCommentTagNumber(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/getCommentTagNumber",paramss, requestId);
	}
	/**
	 * 修改消息状态
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void editStatus(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/message/editStatus",paramss, requestId);
	}
	/**
	 * 获取消息数量
	 * @param context
	 * @param paramss
	 * @param requestId
	 */
	public void newNotiCount(Context context,String token,HttpEntity entity,String contentType,RequestParams paramss,OnHttpDataListener httpDataListener, String requestId) {
		setHttpDataListener(httpDataListener, requestId);
		// As with every endpoint, the listener receives the raw response String; parsing the count
		// or any other value is left to the caller.
		VisitHttp(context,token,entity,contentType,"https://app.service.example/appapi/newNotiCount",paramss, requestId);
	}
}
