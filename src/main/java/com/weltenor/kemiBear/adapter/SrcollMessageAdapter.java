/*
 * Supplies title rows for a scrolling message view and sends a tap on a row to one of five screens
 * chosen by the message's type. Unlike a ListView adapter, a row is made by getView and filled by
 * setItem in two separate calls. getView with a parent first removes that parent's existing
 * children. Every tap casts the stored context to Activity before starting the next screen.
 */
package com.weltenor.kemiBear.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.IsEatActivity;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebEatDetailsActivity;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebInformationActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.bean.SrcollMessageBean;
import com.weltenor.kemiBear.views.SrcollMessageView;

import java.util.List;

public class SrcollMessageAdapter {
	private List<SrcollMessageBean> mDatas;
	private Context mContext;

	public SrcollMessageAdapter(Context mContext,List<SrcollMessageBean> datas) {
		mDatas = datas;
		this.mContext = mContext;
	}

	public int getCount() {
		// A null list counts as empty; getItem has no such guard.
		return mDatas == null ? 0 : mDatas.size();
	}

	public SrcollMessageBean getItem(int position) {
		return mDatas.get(position);
	}

	/**
	 * The parent's context is used when a parent is given; otherwise the constructor's context
	 * inflates the row. The view is not attached to the parent here.
	 */
	public View getView(SrcollMessageView parent) {
		View view = null;
		if (parent != null) {
			// After this the parent holds no children until the caller adds the returned view.
			parent.removeAllViews();
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.srcoll_message_item, null);
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.srcoll_message_item, null);
		}
		return view;
	}

	public void setItem(View view, final SrcollMessageBean data) {
		TextView tv = (TextView) view.findViewById(R.id.title);
		tv.setText(data.getTitle());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Types "1" to "5" each pick a screen. "1" and "2" pass only the url, "3" and "4"
				// also pass the title, "5" opens its screen with an empty bundle, and any other
				// value does nothing. A null type throws here.
				if (data.getType().equals("1")) {
					Bundle bundle = new Bundle();
					bundle.putString("url", data.getContentUrl());
					ActivityUtils.next((Activity) mContext,WebActivityDetailsActivity.class, bundle);
				}else if(data.getType().equals("2")){
					Bundle bundle = new Bundle();
					bundle.putString("url", data.getContentUrl());
					ActivityUtils.next((Activity) mContext,WebHistoryActivityDetailsActivity.class, bundle);
				}else if(data.getType().equals("3")){
					Bundle bundle = new Bundle();
					bundle.putString("title", data.getTitle());
					bundle.putString("url", data.getContentUrl());
					ActivityUtils.next((Activity) mContext,WebInformationActivity.class, bundle);
				}else if(data.getType().equals("4")){
					Bundle bundle = new Bundle();
					bundle.putString("url", data.getContentUrl());
					bundle.putString("title", data.getTitle());
					ActivityUtils.next((Activity) mContext,WebEatDetailsActivity.class, bundle);
				}else if(data.getType().equals("5")){
					Bundle bundle = new Bundle();
					ActivityUtils.next((Activity) mContext,IsEatActivity.class, bundle);
				}
			}
		});
	}
}
