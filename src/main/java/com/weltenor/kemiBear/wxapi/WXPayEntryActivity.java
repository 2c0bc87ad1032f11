/*
 * Receives WeChat SDK payment results: onCreate and onNewIntent hand each launching intent to the
 * IWXAPI, which calls back onResp on this handler. onResp turns the response errCode into a toast,
 * opens the payment success screen only on code 0, and finishes the activity in every branch. The
 * "isTicket" preference is read at creation.
 */
package com.weltenor.kemiBear.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltenor.kemiBear.activity.PaySuccessActivity;
import com.weltenor.kemiBear.activity.TicketPayActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.utils.DBLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private BaseSharedPreferences mBaseSharedPreferences;
	private String isTicket;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		// handleIntent needs api created and registered first; it parses the intent and dispatches
		// to onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
		mBaseSharedPreferences = new BaseSharedPreferences(this,BaseSharedPreferences.Task);
		isTicket=mBaseSharedPreferences.mSharedPreferences.getString("isTicket", "");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery when this existing instance
		// is reused; api is already built by onCreate.
		setIntent(intent);
	    api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests are ignored; only responses drive this screen.
		switch (req.getType()) {
        default:
           break;
        }
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case 0:	
			// On success, the ticket payment screen is closed through its static instance, if set,
			// before moving on.
			if (TicketPayActivity.instance != null) {
				TicketPayActivity.instance.finish();
			}
			ActivityUtils.next(this, PaySuccessActivity.class, true);
			DBLog.showToast("支付成功", WXPayEntryActivity.this);
			finish();
			break;
		case -2:
			DBLog.showToast("支付取消", WXPayEntryActivity.this);
			finish();
			break;
		// Codes -4, -5 and any other value all get the same failure toast.
		case -4:
			DBLog.showToast("支付失败", WXPayEntryActivity.this);
			finish();
			break;
		case -5:
			DBLog.showToast("支付失败", WXPayEntryActivity.this);
			finish();
			break;
		default:
			DBLog.showToast("支付失败", WXPayEntryActivity.this);
			finish();
			break;
	    }
	}
}
