/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView, each driven by one flag.
 * Moves at the top of the list grow the header; releasing past the threshold sets mPullRefreshing
 * and calls onRefresh, and the caller ends the refresh with stopRefresh. The footer loads when
 * tapped or when scrolling stops on the last row, and mPullLoading holds until stopLoadMore.
 * setXListViewListener must be called before either gesture can fire.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头和“加载更多”尾的ListView。头用addHeaderView加在第0位，尾用addFooterView加在最后。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private IXListViewListener mListViewListener;
    /**
     * -1 means no gesture is being tracked; the next touch event seen supplies the starting raw y.
     */
    private float mLastY = -1;

    //下拉刷新头：外层随列表排布，里层TextView的高度就是露出的高度
    private TextView mHeaderText;
    /**
     * A header taller than this on release starts a refresh: 60 dp, for example 120 px at density
     * 2.0.
     */
    private int mHeaderThreshold;
    private boolean mEnablePullRefresh = true;
    /**
     * True from a release past the threshold until stopRefresh. While set, drags are ignored and
     * setHeaderHeight leaves the label alone.
     */
    private boolean mPullRefreshing = false;

    //加载更多尾
    private TextView mFooterText;
    private boolean mEnablePullLoad = false;
    /**
     * True from startLoadMore until stopLoadMore or setPullLoadEnable(true); it blocks a second
     * load from starting.
     */
    private boolean mPullLoading = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderThreshold = (int) (60 * density);

        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText("下拉刷新");
        // The text starts at height 0, so the header row takes no space until a pull gives it
        // height.
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable. Being the first header, it sits at position 0, so
        // getFirstVisiblePosition() == 0 means the list is at its top.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        mFooterText.setPadding(0, padding, 0, padding);
        mFooterText.setText("加载更多");
        // Only the text is hidden; the footer layout stays a row and counts in getCount.
        mFooterText.setVisibility(View.GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        // The list listens to its own scroll state to notice when it has stopped at the end.
        super.setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Disabling also collapses a header left open by a pull in progress.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling clears any load still marked as running, so the next time the list reaches
            // the end it can load again.
            mPullLoading = false;
            mFooterText.setText("加载更多");
            mFooterText.setVisibility(View.VISIBLE);
        } else {
            mFooterText.setVisibility(View.GONE);
        }
    }

    public void stopRefresh() {
        // Acts only during a refresh, so a call at any other time leaves the header alone.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterText.setText("加载更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private int getHeaderHeight() {
        return mHeaderText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        // Negative heights from an upward drag clamp to 0, which hides the header.
        lp.height = Math.max(height, 0);
        mHeaderText.setLayoutParams(lp);
        // The label follows the pull only while no refresh is running; during a refresh, the text
        // set on release stays.
        if (!mPullRefreshing) {
            mHeaderText.setText(height > mHeaderThreshold ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void startLoadMore() {
        // Both triggers, tap and scroll, pass through here, and this check keeps them from
        // starting two loads at once.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterText.setText("正在加载...");
        mListViewListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the DOWN event was not seen here, the first event that is seen supplies the starting
        // y.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulls only at the top of the list. Once the header shows, upward moves are also
                // taken so it can shrink back. For example, a 90 px finger move adds 50 px of
                // header.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    //下拉时头部露出的高度跟手指走一半
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
                    // Consumes the move so ListView does not also scroll its rows while the header
                    // is being pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture measures from its own first y.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > 0) {
                    // For example, with a 120 px threshold, releasing at 150 px refreshes and
                    // snaps the header to 120 px, while releasing at 100 px collapses it.
                    if (getHeaderHeight() > mHeaderThreshold) {
                        // The flag is set before setHeaderHeight so that call skips the label, and
                        // the refreshing text set next stays.
                        mPullRefreshing = true;
                        setHeaderHeight(mHeaderThreshold);
                        mHeaderText.setText("正在刷新...");
                        mListViewListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event still goes to ListView afterwards, except the pull moves consumed above, so
        // its own scrolling and clicks finish normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚到最底下停住时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    //刷新和加载更多的回调接口
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }
}
