/*
 * Stand-in for AndroidPicker's OptionPicker: a dialog at the bottom of the screen with a bar
 * (取消, title, 确定), a line under it and the options as a list; a tap marks an option (in the
 * focus colour) and 确定 reports it to the OnOptionPickListener. Written for this project from
 * its callers.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/**
 * The setters only store values, and each show builds a new dialog from them. mSelected is shared
 * by the row colouring, the tap handler and the 确定 handler, so a tap followed by 确定 reports the
 * tapped row.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity mActivity;
    private final String[] mItems;
    private int mTopHeightDp = 40, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mTopLineColor = Color.LTGRAY, mTopLineHeight = 1;
    private CharSequence mTitle = "";
    private int mTitleSize = 14, mCancelColor = Color.BLACK, mCancelSize = 14, mSubmitColor = Color.BLACK, mSubmitSize = 14;
    private int mFocusColor = Color.BLACK, mNormalColor = Color.GRAY;
    private WheelView.LineConfig mLineConfig;
    private int mBackgroundColor = Color.WHITE;
    private int mSelected;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
    }

    /** The options are a plain list here, never a looping wheel. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /** Height of the top bar, in dp. */
    public void setTopHeight(int topHeightDp) {
        mTopHeightDp = topHeightDp;
    }

    /** Height of the whole picker, in pixels. */
    public void setHeight(int height) {
        mHeight = height;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    /** In pixels. */
    public void setTopLineHeight(int height) {
        mTopLineHeight = height;
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
    }

    /** Text sizes are in sp. */
    public void setTitleTextSize(int size) {
        mTitleSize = size;
    }

    public void setCancelTextColor(int color) {
        mCancelColor = color;
    }

    public void setCancelTextSize(int size) {
        mCancelSize = size;
    }

    public void setSubmitTextColor(int color) {
        mSubmitColor = color;
    }

    public void setSubmitTextSize(int size) {
        mSubmitSize = size;
    }

    /** focusColor for the marked option, normalColor for the others. */
    public void setTextColor(int focusColor, int normalColor) {
        mFocusColor = focusColor;
        mNormalColor = normalColor;
    }

    /** The lines between options: drawn 1px high in its colour and alpha when visible. */
    public void setLineConfig(WheelView.LineConfig config) {
        mLineConfig = config;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setSelectedIndex(int index) {
        mSelected = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mActivity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBackgroundColor);

        LinearLayout bar = new LinearLayout(mActivity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", mCancelColor, mCancelSize, density);
        TextView title = text(mTitle, Color.BLACK, mTitleSize, density);
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定", mSubmitColor, mSubmitSize, density);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(mTopHeightDp * density)));

        View line = new View(mActivity);
        line.setBackgroundColor(mTopLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTopLineHeight));

        final ListView list = new ListView(mActivity);
        list.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(position == mSelected ? mFocusColor : mNormalColor);
                return row;
            }
        });
        if (mLineConfig.isVisible()) {
            int c = mLineConfig.getColor();
            list.setDivider(new ColorDrawable(Color.argb(mLineConfig.getAlpha(), Color.red(c), Color.green(c), Color.blue(c))));
            list.setDividerHeight(1);
        } else {
            list.setDivider(null);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
                ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mListener.onOptionPicked(mSelected, mItems[mSelected]);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(mBackgroundColor));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        dialog.show();
    }

    private TextView text(CharSequence s, int color, int sizeSp, float density) {
        TextView t = new TextView(mActivity);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        t.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(15 * density);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }
}
