/*
 * A white list of fixed price labels, built in the constructor. A tap delivers both the row's
 * filter value and its label, so setOnSelectListener must be called before the user can tap a row.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 筛选栏“全部价格”的选择列表：选中一项把它的取值和文字交给监听。
 */
public class ViewRight extends ListView {
    private final String[] items = {"全部价格", "免费", "100元以下", "100元以上"};
    /**
     * Parallel to items: the same position gives the value sent with that label, so both arrays
     * must keep the same length and order. For example, position 2 sends "0-100".
     */
    private final String[] values = {"", "0", "0-100", "100-"};
    private OnSelectListener mOnSelectListener;

    public ViewRight(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOnSelectListener.getValue(values[position], items[position]);
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void getValue(String distance, String showText);
    }
}
