/*
 * Fills rows of past activities from string-keyed maps. Each row loads its image by URL, with a
 * hint image used while loading, on failure and when no URL is given, and shows its title and
 * sign-up count. refreshData swaps in a new list and asks the list view to redraw. Tapping a row
 * opens a web detail screen built from the row's id, and the click handler casts the constructor's
 * context to Activity.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.http.HttpAddress;
import com.weltenor.kemiBear.views.ShapeImageView;

import java.util.HashMap;
import java.util.LinkedList;

public class HistoryActivityAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The constructor and refreshData both replace this reference with the caller's list object;
	 * the adapter keeps that object, not a copy.
	 */
	private LinkedList<HashMap<String, Object>> data = new LinkedList<HashMap<String, Object>>();

	public HistoryActivityAdapter(Context context, LinkedList<HashMap<String, Object>> data) {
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
					R.layout.history_activity_item, null);
			viewHolder = new ViewHolder();
			viewHolder.activity_name = (TextView) convertView
					.findViewById(R.id.activity_name);
			viewHolder.activity_time = (TextView) convertView
					.findViewById(R.id.activity_time);
			viewHolder.activity_intro = (TextView) convertView
					.findViewById(R.id.activity_intro);

			viewHolder.mImageView = (ShapeImageView) convertView
					.findViewById(R.id.image);
			// The image shape and corner radius are set once at inflation, so recycled rows keep
			// them.
			viewHolder.mImageView.setType(1);
			viewHolder.mImageView.setRoundRadius(6);
			viewHolder.mLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.activity_linlay);
			viewHolder.sign_up_number = (TextView) convertView.findViewById(R.id.sign_up_number);
			// The count label's background is set once here; the string is in #AARRGGBB form, so
			// its first pair is the alpha.
			viewHolder.sign_up_number.setBackgroundColor(Color.parseColor("#86222222"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Each value is cast to String, so an entry of another type throws ClassCastException
		// here, while a missing key gives null.
		String cotentImageUrl = (String) data.get(position).get(
				"cotentImageUrl");
		String title = (String) data.get(position).get("title");
		String activityBeginTime = (String) data.get(position).get(
				"activityBeginTime");
		String articleDetails = (String) data.get(position).get(
				"articleDetails");
		String partNumber = (String) data.get(position).get("partNumber");
		final String id = (String) data.get(position).get("id");

		// A null value clears the hint image, title or count, so a recycled row keeps nothing of
		// the row it showed before.
		if (cotentImageUrl != null) {
			// The stored path is appended to a fixed image host. The placeholder shows while
			// loading and the error image shows on failure.
			Glide.with(mContext).load("http://image.example/" + cotentImageUrl)
					.placeholder(R.mipmap.activity_hint)
					.error(R.mipmap.activity_hint).into(viewHolder.mImageView);
		} else {
			// Clearing first cancels any Glide load still pending for this recycled view, so it
			// cannot later overwrite the hint image.
			Glide.clear(viewHolder.mImageView);
			viewHolder.mImageView.setImageResource(R.mipmap.activity_hint);
		}

		if (title != null) {
			viewHolder.activity_name.setText(title);
		} else {
			viewHolder.activity_name.setText("");
		}

		if (partNumber != null) {
			// Example: partNumber "12" shows as "12" followed by the fixed suffix.
			viewHolder.sign_up_number.setText(partNumber + "人报名");
		} else {
			viewHolder.sign_up_number.setText("");
		}

		// The listener is replaced on each bind and captures this row's id; a null id becomes the
		// text "null" in the URL.
		viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("url",
						HttpAddress.HTTP_H5 + "reviewInfo/" + id);
				// Throws ClassCastException if the context given to the constructor is not an
				// Activity.
				ActivityUtils.next((Activity) mContext,
						WebHistoryActivityDetailsActivity.class, bundle);
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		TextView activity_name;
		TextView activity_time;
		TextView activity_intro;
		TextView sign_up_number;
		ShapeImageView mImageView;
		LinearLayout mLinearLayout;
	}
}
