/*
 * Draws a vertical wheel of adapter item views, with the current item centred between two lines.
 * buildItems lays the items around the current one into an off-screen LinearLayout, and onDraw
 * draws it shifted by scrollingOffset. doScroll moves that offset and changes the current item
 * each time a whole item height is passed. Drags call doScroll directly, while flings and snaps go
 * through a Scroller stepped by the animation runnable, and justify settles on the nearest item.
 * setViewAdapter must be called before the first measure, since buildItems reads the adapter.
 */
package com.weltenor.kemiBear.wheeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.weltenor.kemiBear.wheeview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器：条目视图由WheelViewAdapter提供，中间一格为当前项；拖动、甩动后停在最近的一项上。
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Px height of one item, derived in buildItems; while it is 0, touches are ignored.
     */
    private int itemHeight = 0;
    //内容相对当前项的偏移，正值表示往下拖
    private int scrollingOffset = 0;

    //当前项上下各visibleItems/2+1项，离屏排好后画到画布上
    private LinearLayout itemsLayout;
    /**
     * Set when the adapter or the current item changes, so onDraw rebuilds the item views before
     * drawing.
     */
    private boolean itemsDirty = true;

    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * The last Scroller y the animation handled. It is reset to 0 before each fling or snap
     * because both start at y 0.
     */
    private int lastScrollY;
    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Each frame turns the change in the Scroller's y into a doScroll of that many px, so
            // flings and snaps pass through the same item switching as drags.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // Posts itself again about every 16 ms until the scroll ends, then calls justify so
            // the wheel settles on an item.
            if (more && !scroller.isFinished()) {
                postDelayed(this, 16);
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap so the finger takes over.
                removeCallbacks(animation);
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as previous minus current position, so the sign
                // is flipped: moving the finger down gives a positive delta, which moves the
                // content down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at 0 with effectively unbounded y limits; doScroll's clamping
                // at the first and last item, not the Scroller, is what holds the wheel at the
                // ends.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                post(animation);
                return true;
            }
        });
        // With long press off, a finger held still and then moved keeps producing scroll events.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        //换了数据就回到第一项
        currentItem = 0;
        scrollingOffset = 0;
        // requestLayout is needed along with invalidate because the item height, and so the
        // wrapped height, can change with the new adapter.
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Listeners get the old and new index. The offset is zeroed here, and doScroll puts the
     * remainder back afterwards.
     */
    private void setCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            itemsDirty = true;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * 按当前项重新取出要画的条目并排好，量出一项的高度
     */
    private void buildItems(int width) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // The previous child views are handed back to the adapter as convertView so it can reuse
        // them.
        List<View> recycle = new ArrayList<View>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycle.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int half = visibleItems / 2;
        int count = viewAdapter.getItemsCount();
        // Builds visibleItems/2+1 slots on each side of the current item; for example, with 5
        // visible items and current 7, indices 4 to 10 give 7 slots. Indices outside the adapter
        // get empty items, so the current item is always child half+1.
        for (int i = currentItem - half - 1; i <= currentItem + half + 1; i++) {
            View convertView = recycle.isEmpty() ? null : recycle.remove(0);
            if (i >= 0 && i < count) {
                itemsLayout.addView(viewAdapter.getItem(i, convertView, itemsLayout));
            } else {
                itemsLayout.addView(viewAdapter.getEmptyItem(convertView, itemsLayout));
            }
        }
        // Width is exact and height is unconstrained, so each child takes its natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            // Taken as the average child height, so all items are expected to share one height;
            // for example, 7 children in 420 px give 60.
            itemHeight = itemsLayout.getMeasuredHeight() / itemsLayout.getChildCount();
        }
        itemsDirty = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildItems(width);
        // An EXACTLY height is kept; any other mode gets visibleItems item heights, for example 5
        // x 60 = 300 px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsDirty) {
            buildItems(getWidth());
        }
        int half = visibleItems / 2;
        canvas.save();
        // Shifts the layout so child half+1, the current item, is centred. For example, with
        // height 300, itemHeight 60 and half 2: 150 - 180 - 30 = -60, so that child spans 120 to
        // 180 around centre 150. scrollingOffset then moves everything by the drag.
        canvas.translate(0, getHeight() / 2 - (half + 1) * itemHeight - itemHeight / 2 + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        //中间选中格的上下两条线
        int top = (getHeight() - itemHeight) / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until the first measure sets an item height, doScroll's division by itemHeight cannot
        // run, so touches are swallowed.
        if (itemHeight == 0) {
            return true;
        }
        // Keeps a scrolling parent from taking over vertical drags on the wheel.
        getParent().requestDisallowInterceptTouchEvent(true);
        // An UP the detector did not consume, meaning no fling, snaps at once; a fling snaps when
        // its animation ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * 内容移动delta像素，每过一整项就换当前项；两端最多拉出半项
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        // Integer division counts whole items passed, rounding toward zero. For example, offset
        // 130 with itemHeight 60 gives 2, moving from item 5 to 3 and leaving 10.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int items = viewAdapter.getItemsCount();
        // Past either end, only the items up to that end are counted, so the index stays in range
        // and the excess stays in the offset.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= items) {
            count = currentItem - items + 1;
            pos = items - 1;
        }
        // setCurrentItem zeroes the offset, so it is saved first and the remainder put back after.
        int offset = scrollingOffset;
        setCurrentItem(pos);
        scrollingOffset = offset - count * itemHeight;
        // At either end, the leftover offset is limited to half an item, which is how far the
        // wheel can be pulled past the first or last item.
        if (currentItem == 0) {
            scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
        }
        if (currentItem == items - 1) {
            scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
        }
        invalidate();
    }

    /**
     * 停手后滚到最近的一项上
     */
    private void justify() {
        // By default the wheel rolls back to the current item; past half an item, with a neighbour
        // in that direction, it rolls on to the neighbour. For example, with itemHeight 60, offset
        // 40 and current > 0, the distance is 20, which brings the offset to 60 and steps to the
        // previous item.
        int distance = -scrollingOffset;
        if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
            distance = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2 && currentItem < viewAdapter.getItemsCount() - 1) {
            distance = -itemHeight - scrollingOffset;
        }
        if (distance != 0) {
            lastScrollY = 0;
            // The 300 ms snap runs through the animation runnable, which calls justify again at
            // the end; with the offset back at 0, that finds no distance and stops.
            scroller.startScroll(0, 0, 0, distance, 300);
            post(animation);
        }
    }
}
