/*
 * Shows a list of activities, one row per map in a LinkedList whose values are read as strings by
 * key. getView reuses a row's child views through a ViewHolder stored in the view's tag. It fills
 * the image, name, start time and current and old prices, and sets empty text or the hint image
 * where a value is missing. Tapping a row reads the saved cookie at that moment and opens a web
 * detail page for the row's activityID, with the token in the URL. refreshData swaps in a new list
 * and asks the list view to redraw.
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

public class AactivityAdapter extends BaseAdapter {
    private Context mContext;

    private LinkedList<HashMap<String, Object>> data = new LinkedList<HashMap<String, Object>>();
    private BaseSharedPreferences mBaseSharedPreferences;
    private String cookie;

    /**
     * The list is kept by reference, so edits the caller makes to it later appear after the next
     * notifyDataSetChanged.
     */
    public AactivityAdapter(Context context, LinkedList<HashMap<String, Object>> mdata) {
        this.mContext = context;
        this.data = mdata;
    }

    /**
     * 刷新数据
     *
     * @param updata
     */
    public void refreshData(LinkedList<HashMap<String, Object>> updata) {
        // Replaces the held list; notifyDataSetChanged then makes the list view call getCount and
        // getView again against the new one.
        this.data = updata;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_item, null);
            viewHolder = new ViewHolder();
            viewHolder.activity_name = (TextView) view.findViewById(R.id.activity_name);
            // Bold and strike-through are set on the TextViews' paint only when a row is inflated,
            // because a recycled view keeps them.
            viewHolder.activity_name.getPaint().setFakeBoldText(true);
            viewHolder.activity_time = (TextView) view.findViewById(R.id.activity_time);
            viewHolder.price = (TextView) view.findViewById(R.id.activity_price);
            viewHolder.activity_old_price = (TextView) view.findViewById(R.id.activity_old_price);
            viewHolder.activity_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.image);
            viewHolder.mLinearLayout = (LinearLayout) view.findViewById(R.id.activity_linlay);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null value clears its field, so a recycled row keeps nothing of the previous row.
        String bitmapurl = (String) data.get(position).get("activityImageUrl");
        String details = (String) data.get(position).get("activtyName");
        String activityTime = (String) data.get(position).get("activityStartTime");
        String oldPrice = (String) data.get(position).get("oldPrice");
        String price = (String) data.get(position).get("nowPrice");
        // Final so the click listener created below captures this row's id.
        final String activityID = (String) data.get(position).get("activityID");
        // The image path is appended to a fixed host prefix; a missing path shows the hint image.
        if (bitmapurl != null)
            Glide.with(mContext)
                    .load("http://image.media-host.example/" + data.get(position).get("activityImageUrl")).placeholder(R.mipmap.activity_hint).error(R.mipmap.activity_hint)
                    .into(viewHolder.mImageView);
        else {
            // Clearing first cancels any load still pending on this ImageView from an earlier row,
            // so that load cannot replace the hint image set next.
            Glide.clear(viewHolder.mImageView);
            viewHolder.mImageView.setImageResource(R.mipmap.activity_hint);
        }

        if (details != null) {
            viewHolder.activity_name.setText(details);
        } else {
            viewHolder.activity_name.setText("");
        }

        if (activityTime != null) {
            viewHolder.activity_time.setText(activityTime);
        } else {
            viewHolder.activity_time.setText("");
        }
        if (price != null) {
            // Prices are shown after a currency sign, so "99" becomes "￥99"; the old price below
            // uses the same format and is struck through.
            viewHolder.price.setText("￥" + price);
        } else {
            viewHolder.price.setText("");
        }
        if (oldPrice != null) {
            viewHolder.activity_old_price.setText("￥" + oldPrice);
        } else {
            viewHolder.activity_old_price.setText("");
        }
        //详情
        viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //获取保存数据
                mBaseSharedPreferences = new BaseSharedPreferences(mContext, BaseSharedPreferences.UserInfo);
                // The cookie is read at tap time, so the URL carries the token saved at that
                // moment; with none saved it is the empty string.
                cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");

                Bundle mBundle = new Bundle();
                // For an activityID of "7" and a cookie of "abc", the URL is HTTP_H5 followed by
                // "activityInfo/7?token=abc".
                mBundle.putString("url", HttpAddress.HTTP_H5 + "activityInfo/" + activityID + "?token=" + cookie);
                // The cast requires the adapter to have been built with an Activity as its
                // context.
                ActivityUtils.next((Activity) mContext, WebActivityDetailsActivity.class, mBundle);
            }
        });
        return view;
    }

    /**
     * Holds a row's child views, found once when the row is inflated and reused each time it is
     * recycled.
     */
    public static class ViewHolder {
        TextView activity_name;
        TextView activity_time;
        TextView price;
        TextView activity_old_price;//原价
        ImageView mImageView;
        LinearLayout mLinearLayout;
    }
}
