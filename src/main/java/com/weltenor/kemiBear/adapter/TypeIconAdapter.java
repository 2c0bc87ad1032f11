/*
 * Shows a grid of category icons, one per map in the list, and routes a tap to a screen chosen by
 * the item's "type" string. getView inflates one of three cell layouts picked by the list's total
 * size, loads the icon with Glide from the "imageurl" value, and sets a click listener that
 * captures the item's type, url and title. Types "1" to "4" open web screens with the url (plus
 * the title for "3" and "4"), "5" opens IsEatActivity with an empty bundle, and other values do
 * nothing.
 */
package com.weltenor.kemiBear.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.activity.IsEatActivity;
import com.weltenor.kemiBear.activity.WebActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebEatDetailsActivity;
import com.weltenor.kemiBear.activity.WebHistoryActivityDetailsActivity;
import com.weltenor.kemiBear.activity.WebInformationActivity;
import com.weltenor.kemiBear.app.ActivityUtils;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 分类图标Gridview适配器
 */
public class TypeIconAdapter extends BaseAdapter {

    /**
     * Kept by reference; refreshData replaces it and redraws the grid.
     */
    private LinkedList<HashMap<String, Object>> info;
    private Context mContext;

    public TypeIconAdapter(Context context, LinkedList<HashMap<String, Object>> info) {
        mContext = context;
        this.info = info;
    }

    public void refreshData(LinkedList<HashMap<String, Object>> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int pos) {
        return info.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        // The layout is chosen only when inflating, so a recycled cell keeps the layout matching
        // the list size at the time it was created.
        if (convertView == null) {
            LayoutInflater factory = LayoutInflater.from(mContext);
            // The layout depends on the size of the whole list, not on the position, so every cell
            // shares one of three layouts. Any size other than 2 or 3 takes the 4-icon layout.
            if (info.size() == 2) {
                convertView = factory.inflate(R.layout.type_icon_item2, null);//获取布局View
            } else if (info.size() == 3) {
                convertView = factory.inflate(R.layout.type_icon_item3, null);//获取布局View
            } else {
                convertView = factory.inflate(R.layout.type_icon_item4, null);//获取布局View
            }
            mViewHolder = new ViewHolder();
            mViewHolder.ll = (RelativeLayout) convertView.findViewById(R.id.gridView_type_icon_item);
            mViewHolder.icon = (ImageView) convertView.findViewById(R.id.type_icon);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final String id = (String) info.get(position).get("id");
        // The image value is loaded unchanged, so it has to be a full address; activity_hint shows
        // while loading and if the load fails.
        String mImage = (String) info.get(position).get("imageurl");
        final String title = (String) info.get(position).get("title");
        final String type = (String) info.get(position).get("type");
        final String url = (String) info.get(position).get("url");
        Glide.with(mContext).load(mImage)
                .placeholder(R.mipmap.activity_hint)
                .error(R.mipmap.activity_hint)
                .into(mViewHolder.icon);
        // The listener captures this item's values; a null type throws when tapped because equals
        // is called on it.
        mViewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, type "3" passes title and url to WebInformationActivity, while "4"
                // passes the same two keys to WebEatDetailsActivity.
                if (type.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // mContext must be an Activity, otherwise this cast throws when the icon is
                    // tapped.
                    ActivityUtils.next((Activity) mContext, WebActivityDetailsActivity.class, bundle);
                } else if (type.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    ActivityUtils.next((Activity) mContext, WebHistoryActivityDetailsActivity.class, bundle);
                } else if (type.equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", url);
                    ActivityUtils.next((Activity) mContext, WebInformationActivity.class, bundle);
                } else if (type.equals("4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", title);
                    ActivityUtils.next((Activity) mContext, WebEatDetailsActivity.class, bundle);
                } else if (type.equals("5")) {
                    Bundle bundle = new Bundle();
                    ActivityUtils.next((Activity) mContext, IsEatActivity.class, bundle);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the cell container that takes the click and the icon Glide loads into, attached to
     * each cell as its tag.
     */
    public static class ViewHolder {
        RelativeLayout ll;
        public ImageView icon;
    }
}
