/*
 * Lists the user's messages from string-keyed maps, each with an image, text, time and an unread
 * dot, and marks a message read on the server when its row is tapped. The dot is a BadgeView made
 * once per inflated row and attached to the row's image; it shows only when the row's status is
 * "0". A tap posts the row's id as JSON with the cookie from shared preferences. When the reply
 * arrives, the dot is hidden, and a reply code of "1" also writes status "1" into the row's map so
 * later binds stay read. Taps on rows of type "2" also open a web detail page at once, without
 * waiting for the reply.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.views.ShapeImageView;
import com.loopj.android.http.RequestParams;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageAdapter extends BaseAdapter {
	private LinkedList<HashMap<String, Object>> data = new LinkedList<HashMap<String, Object>>();
	private Context mContext;
	/**
	 * These three fields are set inside the click handler on each tap rather than in the
	 * constructor; all rows share them, so the latest tap's values win.
	 */
	private BaseSharedPreferences mBaseSharedPreferences;
	private String cookie;
	private DefaultBean mDefaultBean;

	public MyMessageAdapter(Context context, LinkedList<HashMap<String, Object>> data) {
		this.mContext = context;
		this.data = data;
	}

	public void refreshData(LinkedList<HashMap<String, Object>> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		return data.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mymessage_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			viewHolder.time = (TextView)convertView.findViewById(R.id.time);
			viewHolder.ll = (LinearLayout)convertView.findViewById(R.id.ll);

			viewHolder.details_img = (ShapeImageView) convertView.findViewById(R.id.details_img);
			viewHolder.details_img.setType(1);
			viewHolder.details_img.setRoundRadius(20);
			convertView.setTag(viewHolder);
			// The badge is created once per inflated row and kept in the holder. It is attached to
			// the image only when a row with status "0" is bound.
			viewHolder.badge = new BadgeView(mContext);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String image = (String) data.get(position).get("image");
		String detail = (String) data.get(position).get("detail");
		String createTime = (String) data.get(position).get("createTime");
		String status = (String) data.get(position).get("status");
		final String id = (String) data.get(position).get("id");
		final String desId = (String) data.get(position).get("desId");
		final String type = (String) data.get(position).get("type");
		final HashMap<String, Object> item = data.get(position);
		// Each row has its own badge, so a tap hides the dot of the row tapped.
		final BadgeView mBadgeView = viewHolder.badge;
		// Image, text and time are set only when present; a null leaves whatever the recycled row
		// showed before.
		if(image != null) {
			Glide.with(mContext).load("http://image.example/" + image)
					.placeholder(R.mipmap.activity_hint)
					.error(R.mipmap.activity_hint).into(viewHolder.details_img);
		}
		if (detail != null) {
			viewHolder.name.setText(detail);
		}
		if (createTime != null) {
			viewHolder.time.setText(createTime);
		}
		
		// status must not be null here; only "0" shows the badge, and read rows hide it.
		if (status.equals("0")) {
			// The sizes are in pixels and give a 20 by 20 dot; the transparent text color hides
			// any badge text, so only the dot shows.
			ViewGroup.LayoutParams lp = mBadgeView.getLayoutParams();
			lp.width = 20;
			lp.height = 20;
			mBadgeView.setLayoutParams(lp);
			mBadgeView.setTargetView(viewHolder.details_img);
			mBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
			mBadgeView.setTextColor(mContext.getResources().getColor(R.color.transparent));
			mBadgeView.setVisibility(View.VISIBLE);
		} else {
			mBadgeView.setVisibility(View.GONE);
		}
		
		viewHolder.ll.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
				// An empty string is used when no cookie is stored. The same value is sent as the
				// request cookie and as the URL token below.
				cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
				
				RequestParams mParamActivity = new RequestParams();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("id", id);
					// The body is the JSON object {"id": id} encoded as UTF-8 with a JSON content
					// type; the empty RequestParams go along as the request parameters.
					ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
					entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
					// This only starts the request; the reply comes later through the listener,
					// and the last argument tags it so the listener can recognise it.
					HttpGetDate.getInstance().editStatus(mContext, cookie, entity, "post", mParamActivity, 
							new HttpGetDate.OnHttpDataListener() {
								
								@Override
								public void getHttpData(int httpCode, Object myobObject, String method) {
									// The callback also receives the request id, so only
									// "editStatus" replies with code 0 are handled.
									if (method.equals("editStatus")) {
										if (httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
											KLog.i(myobObject.toString());
											Gson gson = new Gson();
											// The reply text is parsed into a DefaultBean, and its
											// code must not be null for the check below.
											mDefaultBean = gson.fromJson(myobObject.toString(), DefaultBean.class);
											// Either result code hides the badge once the server
											// replies; code "1" also keeps the message read when
											// its row is bound again.
											if (mDefaultBean.getCode().equals("1")) {
												item.put("status", "1");
												mBadgeView.setVisibility(View.GONE);
											}else {
												mBadgeView.setVisibility(View.GONE);
											}
										}
									}
								}
							}, "editStatus");
					
				} catch (JSONException e) {
					// A JSON or encoding failure only prints the trace: no request is sent, but
					// the navigation below still runs.
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		
				// Navigation runs right after the request is started; only type "2" opens a page,
				// and other types only mark the message read. Example: desId "7" with cookie "abc"
				// gives HTTP_H5 + "activityInfo/7?token=abc".
				if (type != null) {
					if (type.equals("2")) {
						Bundle bundle = new Bundle();
						bundle.putString("url", HttpAddress.HTTP_H5
								+ "activityInfo/" + desId+"?token="+cookie);
						ActivityUtils.next((Activity) mContext, WebActivityDetailsActivity.class, bundle);
					}
				}
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		TextView name,time;
		ShapeImageView details_img;
		LinearLayout ll;
		BadgeView badge;
	}
}
