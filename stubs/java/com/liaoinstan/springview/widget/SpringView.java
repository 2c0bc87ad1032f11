/*
 * Stand-in for the SpringView pull container: a FrameLayout holding one content view. Dragging
 * down while the content is at its top pulls the content down (at half the finger's distance)
 * with the header following above it; releasing past the header's height calls
 * OnFreshListener.onRefresh and holds the header open until onFinishFreshAndLoad. There is no
 * footer, so nothing calls onLoadmore. Written for this project from its callers.
 */
package com.liaoinstan.springview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    public enum Give { BOTH }

    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int BACK_MS = 300;

    private BaseHeader mHeader;
    private FrameLayout mHeaderFrame;
    private View mHeaderView;
    private OnFreshListener mListener;
    private ValueAnimator mAnim;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging, mRefreshing, mPastLimit;
    private int mOffset;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(BaseHeader header) {
        mHeader = header;
        mHeaderFrame = new FrameLayout(getContext());
        mHeaderView = header.getView(LayoutInflater.from(getContext()), mHeaderFrame);
        addView(mHeaderFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOffset(0);
    }

    /** BOTH is the only choice here (there is no footer, so only the top gives). */
    public void setGive(Give give) {
    }

    /** FOLLOW is the only choice here: the header moves down with the content. */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh: the content springs back and the header hides. */
    public void onFinishFreshAndLoad() {
        if (!mRefreshing) return;
        mRefreshing = false;
        springTo(0, new Runnable() {
            @Override
            public void run() {
                mHeader.onFinishAnim();
            }
        });
    }

    /** The layout's own child; the header frame is added after it. */
    private View content() {
        return getChildAt(0);
    }

    private int limit() {
        return mHeaderFrame.getHeight();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        content().setTranslationY(offset);
        mHeaderFrame.setTranslationY(offset - mHeaderFrame.getHeight());
    }

    private void springTo(final int target, final Runnable end) {
        stopSpring();
        mAnim = ValueAnimator.ofInt(mOffset, target);
        mAnim.setDuration(BACK_MS);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Integer) a.getAnimatedValue());
            }
        });
        mAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (end != null) end.run();
            }
        });
        mAnim.start();
    }

    private void stopSpring() {
        if (mAnim != null) mAnim.cancel();
        mAnim = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) && mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows one gesture; false once it is plainly not a pull. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    if (mRefreshing || dy <= mTouchSlop || content().canScrollVertically(-1)) {
                        return false;
                    }
                    mDragging = true;
                    mPastLimit = false;
                    mDownY = ev.getY();
                    dy = 0;
                    stopSpring();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mHeader.onPreDrag(mHeaderView);
                }
                // The pull has no upper bound here, where the real SpringView stops it at the
                // header's getDragMaxHeight.
                int offset = Math.max(0, (int) (dy / 2));
                setOffset(offset);
                mHeader.onDropAnim(mHeaderView, offset);
                boolean past = limit() > 0 && offset >= limit();
                if (past != mPastLimit) {
                    mPastLimit = past;
                    mHeader.onLimitDes(mHeaderView, !past);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                if (mPastLimit && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    springTo(limit(), null);
                    mHeader.onStartAnim();
                    mListener.onRefresh();
                } else {
                    springTo(0, null);
                }
                return true;
        }
        return false;
    }
}
