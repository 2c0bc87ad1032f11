package com.taldevex.adapter;

import android.view.View;

import com.taldevex.holder.XViewHolder;

/**
 * The callbacks of the list adapters: binding a row, pull-to-refresh / load-more, and row taps.
 * Positions are indexes into the adapter's data list.
 */
public interface XBaseAdapter {

    interface OnXBindListener<T> {
        /**
         * Called once per bound row; position indexes the data list and data is the item at that
         * index.
         */
        void onXBind(XViewHolder holder, int position, T data);
    }

    interface LoadListener {
        void onRefresh();

        void onLoadMore();
    }

    interface OnItemClickListener {
        /**
         * info is the row's data item, the same object passed to onXBind.
         */
        void onItemClick(View view, int position, Object info);
    }
}
