/*
 * Renders a teacher's activity list, choosing per row between an online layout (name, start time,
 * current price and struck-through old price) and another layout (name, sign-up count, comment
 * count) based on the row map's "type" value. getViewTypeCount and getItemViewType keep the two
 * layouts in separate recycling pools, so each reused view's tag holds a holder filled for that
 * same layout. Each getView call re-reads the stored cookie from the UserInfo preferences into a
 * field. Every row's click handler opens the web detail screen with a URL built from the activity
 * id and that cookie.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.http.HttpAddress;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 老师活动列表的adapter
 */
public class TeacherActivityAdapter extends BaseAdapter {
    /**
     * Each row is a map of string keys; getView casts the values it reads to String, so a
     * non-string value under one of those keys throws ClassCastException.
     */
    private LinkedList<HashMap<String, Object>> data = new LinkedList<>();

    private Context mContext;

    private String type = "online";
    /**
     * Token appended to detail URLs; every getView call overwrites it and click handlers read the
     * field when tapped, so a click uses the value loaded by the latest getView.
     */
    private String cookie;

    private BaseSharedPreferences mBaseSharedPreferences;

    /**
     * The list is kept by reference; refreshData swaps in a new one and redraws.
     */
    public TeacherActivityAdapter(LinkedList<HashMap<String, Object>> data, Context context) {
        this.data = data;
        mContext = context;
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

    @Override
    public int getViewTypeCount() {
        // Two view types: 0 for online rows and 1 for all others, as getItemViewType returns them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Online rows and the rest use different layouts, so each reuses only a view of its own.
        return data.get(position).get("type").equals("online") ? 0 : 1;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // The preferences object and cookie are rebuilt on each call, so a cookie saved after the
        // list appeared is picked up by the next row drawn.
        mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");

            // Only the exact value "online" takes this layout; any other type falls to the offline
            // layout, and a row with no "type" key throws NullPointerException.
            if (data.get(position).get("type").equals("online")) {
                ViewHolder mViewHolder;
                if (convertView == null) {
                    LayoutInflater factory = LayoutInflater.from(mContext);
                    convertView = factory.inflate(R.layout.activity_item, null);//获取布局View
                    mViewHolder = new ViewHolder();
                    mViewHolder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
                    mViewHolder.activity_time = (TextView) convertView.findViewById(R.id.activity_time);
                    mViewHolder.price = (TextView) convertView.findViewById(R.id.activity_price);
                    mViewHolder.activity_old_price = (TextView) convertView.findViewById(R.id.activity_old_price);
                    // The strike-through flag is set once at inflation; because the holder is
                    // reused, recycled online views keep it.
                    mViewHolder.activity_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
                    mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.image);
                    mViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.activity_linlay);
                    convertView.setTag(mViewHolder);
                } else {
                    mViewHolder = (ViewHolder) convertView.getTag();
                }

                // Online rows read their id from key "activityID" while the other branch reads
                // "activityId", so the data must use the key that matches each row's type.
                final String image = (String) data.get(position).get("activityImageUrl");
                final String name = (String) data.get(position).get("activtyName");
                final String time = (String) data.get(position).get("activityStartTime");
                final String oldPrice = (String) data.get(position).get("oldPrice");
                final String nowPrice = (String) data.get(position).get("nowPrice");
                final String activityID = (String) data.get(position).get("activityID");
                if (image != null) {
                    // Image values are relative paths and get the image host prefix prepended
                    // before loading.
                    Glide.with(mContext).load("http://image.kidsapp.example/" + image)
                            .placeholder(R.mipmap.activity_hint)//占位符，首次加载显示
                            .error(R.mipmap.activity_hint)//加载错误是显示的图片
                            .into(mViewHolder.mImageView);
                }
                // A null field skips its setText, so a recycled view keeps the text of the row it
                // showed before.
                if (name != null) {
                    mViewHolder.activity_name.setText(name);
                }
                if (time != null) {
                    mViewHolder.activity_time.setText(time);
                }
                if (nowPrice != null) {
                    // Prices are strings shown after a yuan sign, e.g. nowPrice "30" displays as
                    // ￥30.
                    mViewHolder.price.setText("￥" + nowPrice);
                }
                if (oldPrice != null) {
                    mViewHolder.activity_old_price.setText("￥" + oldPrice);
                }
                // A new listener is set on every bind, replacing the one from the view's previous
                // row; it captures this row's activityID.
                mViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", HttpAddress.HTTP_H5 + "activityInfo/" + activityID + "?token=" + cookie);
                        // mContext must be an Activity, otherwise this cast throws when the row is
                        // tapped.
                        ActivityUtils.next((Activity) mContext, WebActivityDetailsActivity.class, bundle);
                    }
                });
            } else {
                if (convertView == null) {

                    LayoutInflater factory = LayoutInflater.from(mContext);
                    convertView = factory.inflate(R.layout.offline_activity_teacher, null);//获取布局View
                    viewHolder = new ViewHolder();
                    viewHolder.activity_name = (TextView) convertView
                            .findViewById(R.id.activity_name);
                    viewHolder.activity_comment_count = (TextView) convertView.findViewById(R.id.activity_comment_count);
                    viewHolder.activity_count = (TextView) convertView.findViewById(R.id.activity_count);
                    viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.image);
                    viewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.activity_linlay);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // These rows read their values under different keys than online rows, e.g. count
                // "12" displays as 报名人数 12人.
                final String commentNumber = (String) data.get(position).get("commentNumber");
                final String count = (String) data.get(position).get("count");
                final String activtyName = (String) data.get(position).get("activtyName");
                final String activityImageUrl = (String) data.get(position).get("activityImageUrl");
                final String activityId = (String) data.get(position).get("activityId");


                if (activityImageUrl != null) {
                    Glide.with(mContext).load("http://image.kidsapp.example/" + activityImageUrl)
                            .placeholder(R.mipmap.activity_hint)//占位符，首次加载显示
                            .error(R.mipmap.activity_hint)//加载错误是显示的图片
                            .into(viewHolder.mImageView);
                }
                if (activtyName != null) {
                    viewHolder.activity_name.setText(activtyName);
                }
                if (count != null) {
                    viewHolder.activity_count.setText("报名人数 " + count + "人");
                }
                if (commentNumber != null) {
                    viewHolder.activity_comment_count.setText("评价 " + commentNumber);
                }
                viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", HttpAddress.HTTP_H5 + "activityInfo/" + activityId + "?token=" + cookie);
                        ActivityUtils.next((Activity) mContext, WebActivityDetailsActivity.class, bundle);
                    }
                });
            }
        return convertView;
    }

    /**
     * Holds the views of either layout: online rows fill name, time, both prices, image and
     * container, while other rows fill name, both counts, image and container, leaving the rest
     * null.
     */
    public static class ViewHolder {
        ImageView mImageView;
        TextView activity_name; // 活动名字
        TextView activity_time; // 活动时间
        TextView price; // 现价
        TextView activity_old_price; // 原价
        LinearLayout mLinearLayout;
        TextView activity_comment_count;
        TextView activity_count;
    }
}
