/*
 * Reports the vertical scroll position to a listener during touch events and after the finger
 * lifts, while a fling keeps the view moving. On ACTION_UP it posts a message, and the handler
 * re-posts every 6 ms until two reads of getScrollY match. lastScrollY is shared by onTouchEvent
 * and the handler as the previous reading.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HoveringScrollview extends ScrollView {
    private OnScrollListener onScrollListener;
    private int lastScrollY;
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int scrollY = HoveringScrollview.this.getScrollY();

            //此时的距离和记录下的距离不相等，在隔6毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 6);
            }
            // The listener is called on every reading, including the last one where the position
            // stopped, so it receives the resting position.
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }
    };

    public HoveringScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Also stores the position as the baseline the handler compares against.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The 20 ms delay lets the fling move before the first comparison.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

    //滚动的回调接口
    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }
}
