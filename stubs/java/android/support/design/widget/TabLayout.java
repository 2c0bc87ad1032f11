/*
 * Stand-in for the support-design TabLayout: a HorizontalScrollView whose strip (mTabStrip, a
 * LinearLayout) holds one text view per tab, sharing the width equally, with a line drawn under
 * the selected tab. setupWithViewPager makes the tabs from the pager adapter's page titles and
 * keeps tab and page in step both ways. Written for this project from its callers.
 */
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private static final int NORMAL_COLOR = 0xFF666666;

    /** The tab views; BusinessActivity and TeacherActivity reach it by reflection. */
    private LinearLayout mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mSelectedColor;
    private Tab mSelected;
    private ViewPager mPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Only colorAccent is read here, for the indicator and the selected text; tab attributes
        // set in the layout XML (indicator color, text colors, mode) are ignored, whereas the
        // library's TabLayout reads them.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mSelectedColor = a.getColor(0, Color.RED);
        a.recycle();
        mIndicatorPaint.setColor(mSelectedColor);
        mIndicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        mTabStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (mSelected != null && mSelected.mView.getParent() == this) {
                    View v = mSelected.mView;
                    canvas.drawRect(v.getLeft(), getHeight() - mIndicatorHeight, v.getRight(), getHeight(), mIndicatorPaint);
                }
            }
        };
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        final Tab tab = new Tab(new TextView(getContext()));
        TextView v = tab.mView;
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        v.setSingleLine();
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, 0, pad, 0);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = mTabs.indexOf(tab);
                if (mPager != null && index < mPager.getAdapter().getCount()) {
                    mPager.setCurrentItem(index);
                } else {
                    select(tab);
                }
            }
        });
        return tab;
    }

    public void addTab(Tab tab) {
        mTabs.add(tab);
        // Tabs always share the width equally, as in the library's fixed mode; its scrollable mode
        // is not imitated.
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (mSelected == null) {
            select(tab);
        } else {
            tab.mView.setTextColor(NORMAL_COLOR);
        }
    }

    /** Replaces the tabs by one per page of the pager's adapter, titled by getPageTitle. */
    public void setupWithViewPager(ViewPager viewPager) {
        mPager = viewPager;
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelected = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        // setOnPageChangeListener replaces any listener set that way before, whereas the library's
        // TabLayout adds its own with addOnPageChangeListener.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < mTabs.size()) select(mTabs.get(position));
            }
        });
        if (viewPager.getCurrentItem() < mTabs.size()) select(mTabs.get(viewPager.getCurrentItem()));
    }

    private void select(Tab tab) {
        mSelected = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
            t.mView.setTextColor(t == tab ? mSelectedColor : NORMAL_COLOR);
        }
        mTabStrip.invalidate();
    }

    public static final class Tab {
        final TextView mView;

        Tab(TextView view) {
            mView = view;
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }
    }
}
