/*
 * A white list of fixed category labels, built entirely in the constructor. A tap passes the
 * tapped row's label to the listener, so setOnSelectListener must be called before the user can
 * tap a row.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 筛选栏“全部分类”的选择列表：选中一项把它的文字交给监听。
 */
public class ViewMiddle extends ListView {
    /**
     * These same strings are both shown and delivered, so the listener receives exactly the
     * displayed text.
     */
    private final String[] items = {"全部分类", "户外", "手工", "科普", "艺术"};
    private OnSelectListener mOnSelectListener;

    public ViewMiddle(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly because the adapter shows exactly this array and
                // the list has no header rows.
                mOnSelectListener.getValue(items[position]);
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void getValue(String showText);
    }
}
