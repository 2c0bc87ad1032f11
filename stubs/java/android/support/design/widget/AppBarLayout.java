/*
 * Stand-in for the support-design AppBarLayout: a vertical LinearLayout that tells its
 * OnOffsetChangedListeners how far it has been scrolled out of view. The offset is 0 or
 * negative: minus the part of the bar scrolled above the top of the ScrollView it sits in (0 when
 * it is in none). It is reported at each layout and whenever that changes while scrolling.
 * Written for this project from its callers.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mOffset;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int offset = currentOffset();
            if (offset != mOffset) dispatchOffset(offset);
        }
    };

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dispatchOffset(currentOffset());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    /**
     * The offset is taken from the nearest ScrollView ancestor; the real AppBarLayout gets it from
     * its behavior inside a CoordinatorLayout.
     */
    private int currentOffset() {
        View scroller = null;
        for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView) {
                scroller = (View) p;
                break;
            }
        }
        if (scroller == null) return 0;
        int[] mine = new int[2], its = new int[2];
        getLocationInWindow(mine);
        scroller.getLocationInWindow(its);
        return Math.max(-getHeight(), Math.min(0, mine[1] - its[1]));
    }

    private void dispatchOffset(int offset) {
        mOffset = offset;
        for (OnOffsetChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
