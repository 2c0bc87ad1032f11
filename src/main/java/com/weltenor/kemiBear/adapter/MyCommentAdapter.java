/*
 * Binds a list of comment maps to rows of item_my_comment. The constructor and refreshData keep
 * the caller's LinkedList itself rather than copying it, and refreshData then redraws the list.
 * getView reuses recycled rows through a ViewHolder kept as the view tag and reads four String
 * values for each row.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltenor.kemiBear.R;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Adapter for the user's comments: each row shows the commented item's image and name, the time
 * and the comment text (map keys "imageUrl", "contentName", "createTime", "commentDetail").
 */
public class MyCommentAdapter extends BaseAdapter {
	private LinkedList<HashMap<String, Object>> data = new LinkedList<HashMap<String, Object>>();
	private Context mContext;

	public MyCommentAdapter(Context context, LinkedList<HashMap<String, Object>> data) {
		this.mContext = context;
		this.data = data;
	}

	/**
	 * Swaps in the given list and redraws every visible row; getCount and getView read from this
	 * list afterwards.
	 */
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
		// The row position serves as the id, so an item's id changes when items before it are
		// added or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is passed in; its child views are looked up
		// once and kept in the tag for later reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_comment, null);
			viewHolder = new ViewHolder();
			viewHolder.details_img = (ImageView) convertView.findViewById(R.id.details_img);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.comment_detail = (TextView) convertView.findViewById(R.id.comment_detail);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Each value is cast to String, so an entry holding another type throws
		// ClassCastException, and a missing key gives null.
		String imageUrl = (String) data.get(position).get("imageUrl");
		String contentName = (String) data.get(position).get("contentName");
		String createTime = (String) data.get(position).get("createTime");
		String commentDetail = (String) data.get(position).get("commentDetail");
		// imageUrl is a path appended to a fixed image host prefix; the hint image shows while
		// loading and again if loading fails.
		Glide.with(mContext).load("http://image.example/" + imageUrl)
				.placeholder(R.mipmap.activity_hint)
				.error(R.mipmap.activity_hint).into(viewHolder.details_img);
		viewHolder.name.setText(contentName);
		viewHolder.time.setText(createTime);
		viewHolder.comment_detail.setText(commentDetail);
		return convertView;
	}

	class ViewHolder {
		ImageView details_img;
		TextView name;
		TextView time;
		TextView comment_detail;
	}
}
