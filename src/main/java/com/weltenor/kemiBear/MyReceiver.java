/*
 * Receives push broadcasts and branches on the intent action. Registration ids, notification
 * arrivals, rich-push callbacks and connection changes are only logged. Custom messages are logged
 * and handed to processCustomMessage. When a user opens a notification, its JSON extra is parsed
 * with Gson into a JPushBean, and the bean's type picks which web screen to start with the content
 * URL. The parsed bean is stored in an instance field, and only the same onReceive call reads it.
 */
package com.weltenor.kemiBear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebEatDetailsActivity;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebInformationActivity;
import com.weltenor.kemiBear.bean.JPushBean;
import com.socks.library.KLog;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush===============>";


    private JPushBean jpushbean;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle is read once and reused by every branch except the connection branch,
        // which reads its boolean straight from the intent.
        Bundle bundle = intent.getExtras();
        KLog.i("我执行了", "==========>" + intent.getAction());

        // The constant is compared against the intent's action, so a null action matches no branch
        // and lands in the final else as unhandled.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            KLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            KLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            KLog.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            KLog.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            KLog.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Every extra is logged through getString, which yields null for keys whose value is
            // not a string, so non-string extras print as null.
            for (String key : bundle.keySet()){
                KLog.i("Bundle Content", "Key=" + key + ", content=" + bundle.getString(key));
            }

            //打开自定义的Activity
            jpushbean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JPushBean.class);

            //使用KLog打印jsonString
            KLog.json(bundle.getString(JPushInterface.EXTRA_EXTRA));
            // Gson returns null for a null or empty extra, and a payload without a type leaves
            // getType null; in either case no screen is opened.
            if (jpushbean == null || jpushbean.getType() == null) {
                return;
            }
            KLog.i("========>" + jpushbean.toString());

            //判断不同的type去加载相应的WebView
            if (jpushbean.getType().equals("1")) {
                // For type "1", the content URL travels under the "url" extra to the
                // activity-details screen. Types "2" to "5" repeat this with another target, and
                // types "3" to "5" also add a "title" extra.
                Bundle b = new Bundle();
                b.putString("url", jpushbean.getContentUrl());
                Intent i = new Intent(context, WebActivityDetailsActivity.class);
                i.putExtras(b);
                // Android requires the new-task flag when an activity is started from a
                // non-activity context such as the one a receiver gets.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (jpushbean.getType().equals("2")) {
                Bundle b = new Bundle();
                b.putString("url", jpushbean.getContentUrl());
                Intent i = new Intent(context, WebHistoryActivityDetailsActivity.class);
                i.putExtras(b);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (jpushbean.getType().equals("3")) {
                Bundle b = new Bundle();
                b.putString("url", jpushbean.getContentUrl());
                // Types "3" and "5" build identical intents, so both open the information screen
                // titled 详情.
                b.putString("title", "详情");
                Intent i = new Intent(context, WebInformationActivity.class);
                i.putExtras(b);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (jpushbean.getType().equals("4")) {
                Bundle b = new Bundle();
                b.putString("url", jpushbean.getContentUrl());
                b.putString("title", "能不能吃");
                Intent i = new Intent(context, WebEatDetailsActivity.class);
                i.putExtras(b);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (jpushbean.getType().equals("5")) {
                Bundle b = new Bundle();
                b.putString("url", jpushbean.getContentUrl());
                b.putString("title", "详情");
                Intent i = new Intent(context, WebInformationActivity.class);
                i.putExtras(b);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            KLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The state defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            KLog.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            KLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private static void printBundle(Bundle bundle) {
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

}
