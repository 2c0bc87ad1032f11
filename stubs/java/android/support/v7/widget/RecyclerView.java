/*
 * Stand-in for the support-v7 RecyclerView: a scrolling ViewGroup that creates and binds one view
 * per adapter item and lets its layout manager measure and place them (offset by the item
 * decorations). Views are not recycled: the lists in this app are short. Written for this project
 * from its callers.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter changes rebuild the children through fill. Measuring and placing both go through the
 * layout manager's one layoutChildren call, and the content size it returns bounds scrolling and
 * the scroll ranges. Unlike the library, which binds items as it lays them out, this stub binds
 * them outside layout.
 */
public class RecyclerView extends ViewGroup {

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final State mState = new State();
    private final int mTouchSlop;
    private boolean mFilling, mRefill;
    private int mContentWidth, mContentHeight;
    private float mLastX, mLastY;
    private boolean mDragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mHosts.remove(this);
        mAdapter = adapter;
        // A null adapter throws here, while the library's setAdapter accepts null to clear the
        // list.
        adapter.mHosts.add(this);
        fill();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every change re-measures the list here, fixed size or not.
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
    }

    /** Creates and binds a view for every item, replacing the previous ones. */
    void fill() {
        if (mFilling) {
            // A change made while binding: fill again once this pass is over.
            mRefill = true;
            return;
        }
        mFilling = true;
        do {
            mRefill = false;
            removeAllViews();
            int count = mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                @SuppressWarnings("unchecked")
                ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
                mAdapter.onBindViewHolder(holder, i);
                addView(holder.itemView);
            }
        } while (mRefill);
        mFilling = false;
        requestLayout();
    }

    /** The decorations' offsets for one child. */
    Rect itemOffsets(View child) {
        Rect out = new Rect();
        Rect one = new Rect();
        for (ItemDecoration decor : mDecorations) {
            one.setEmpty();
            decor.getItemOffsets(one, child, this, mState);
            out.left += one.left;
            out.top += one.top;
            out.right += one.right;
            out.bottom += one.bottom;
        }
        return out;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int[] content = mLayout == null ? new int[2] : mLayout.layoutChildren(this, widthSpec, heightSpec, false);
        mContentWidth = content[0];
        mContentHeight = content[1];
        setMeasuredDimension(resolveSize(mContentWidth, widthSpec), resolveSize(mContentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            mLayout.layoutChildren(this, MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY), true);
        }
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // The library's RecyclerView ignores scrollTo and only logs a warning; this stub scrolls
        // its own content, clamped to the measured content size.
        x = Math.max(0, Math.min(x, mContentWidth - getWidth()));
        y = Math.max(0, Math.min(y, mContentHeight - getHeight()));
        super.scrollTo(x, y);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(mContentHeight, getHeight());
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return Math.max(mContentWidth, getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = mLastX - ev.getX(), dy = mLastY - ev.getY();
            boolean vertical = Math.abs(dy) > Math.abs(dx);
            float d = vertical ? dy : dx;
            boolean can = vertical ? canScrollVertically((int) Math.signum(d))
                    : canScrollHorizontally((int) Math.signum(d));
            if (Math.abs(d) > mTouchSlop && can) {
                mDragging = true;
                mLastX = ev.getX();
                mLastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy((int) (mLastX - ev.getX()), (int) (mLastY - ev.getY()));
                mLastX = ev.getX();
                mLastY = ev.getY();
                return true;
            // No fling follows the release here, unlike the library, which keeps scrolling with
            // the gesture's velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return false;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mHosts = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Rebuilds every host's views at once, inside this call, while the library's adapter only
         * marks the data as changed and rebinds on the next layout pass.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView host : new ArrayList<>(mHosts)) host.fill();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /** Passed to the decorations; it carries nothing here. */
    public static class State {
    }

    /** Measures (place == false) or places (place == true) the children; returns the content size incl. padding. */
    public abstract static class LayoutManager {
        abstract int[] layoutChildren(RecyclerView parent, int widthSpec, int heightSpec, boolean place);
    }
}
