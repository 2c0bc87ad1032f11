/*
 * Shows one adapter item at a time in the frame and, once started, moves to the next every 3
 * seconds, sliding it in from below. setAdapter must come before start, since both read the
 * adapter. The timing runs on a Handler bound to the creating thread's looper, and the task
 * re-posts itself until stop removes it.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.weltenor.kemiBear.adapter.SrcollMessageAdapter;

/**
 * 首页的滚动消息条：一次显示一条，start后每隔几秒自下而上换成下一条，stop停止。
 */
public class SrcollMessageView extends FrameLayout {
    private static final int INTERVAL = 3000;
    private SrcollMessageAdapter mAdapter;
    private int mPosition;
    private Handler mHandler = new Handler();
    private Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the index; for example, with 4 items, position 3 becomes 0.
            mPosition = (mPosition + 1) % mAdapter.getCount();
            showItem(true);
            // Posting again from inside run keeps the cycle going; stop removes this pending post,
            // which ends it.
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public SrcollMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SrcollMessageAdapter adapter) {
        mAdapter = adapter;
        // A new adapter restarts at the first item and shows it at once, without animation.
        mPosition = 0;
        showItem(false);
    }

    public void start() {
        // Removing any pending task first means a second start call does not run two cycles at
        // once.
        stop();
        //只有一条时不需要滚动
        if (mAdapter.getCount() > 1) {
            // The first change waits a full interval, so the item shown by setAdapter stays up for
            // 3 s.
            mHandler.postDelayed(mScrollTask, INTERVAL);
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mScrollTask);
    }

    private void showItem(boolean animate) {
        //getView会先清掉本控件里已有的条目
        View view = mAdapter.getView(this);
        mAdapter.setItem(view, mAdapter.getItem(mPosition));
        addView(view);
        if (animate) {
            // Slides from one full height of its own below (y factor 1) up to rest (0) over 500
            // ms.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(500);
            view.startAnimation(in);
        }
    }
}
