/*
 * Filter bar of equal-width text tabs, each tied to one selection view. Tapping a tab opens its
 * view in a shared popup just below the bar; tapping the same tab again, or calling onPressBack,
 * closes it, and tapping another tab swaps the content. mSelected records which tab is open, with
 * -1 meaning none.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 筛选栏：一排标签，点一个标签在栏下方展开它对应的选择视图，再点一次或onPressBack收起。
 */
public class ExpandTabView extends LinearLayout {
    private ArrayList<TextView> mTabs = new ArrayList<TextView>();
    private ArrayList<View> mViews;
    /**
     * One popup is shared by all tabs, so at most one selection view is shown at a time.
     */
    private PopupWindow mPopup = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    /**
     * -1 means no tab is open; otherwise it is the index of the open tab.
     */
    private int mSelected = -1;

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        mViews = viewArray;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // One tab per view; textArray must have at least as many entries as viewArray.
        for (int i = 0; i < viewArray.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setText(textArray.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before onPressBack resets mSelected to -1, otherwise a second tap on
                    // the open tab could not be told apart and would reopen it.
                    boolean same = mSelected == position;
                    onPressBack();
                    if (!same) {
                        mSelected = position;
                        mPopup.setContentView(mViews.get(position));
                        mPopup.showAsDropDown(ExpandTabView.this);
                    }
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
    }

    public void setTitle(String title, int position) {
        mTabs.get(position).setText(title);
    }

    public String getTitle(int position) {
        return mTabs.get(position).getText().toString();
    }

    /**
     * 收起展开的选择视图
     */
    public void onPressBack() {
        // Reset even when nothing is showing, so the next tap on any tab opens its view.
        mSelected = -1;
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }
}
