/*
 * Stand-in for the support-v7 LinearLayoutManager: lines RecyclerView's item views up in one
 * column (VERTICAL) or one row (HORIZONTAL); with a span count above 1 (GridLayoutManager) the
 * items fill lines of that many equal cells. Written for this project from its callers.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation = VERTICAL;
    int mSpanCount = 1;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Any value but VERTICAL lays out as HORIZONTAL here; the real class throws
        // IllegalArgumentException for an unknown orientation.
        mOrientation = orientation;
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
        // Scrollbars are not drawn here.
    }

    public void setAutoMeasureEnabled(boolean enabled) {
        // The list always measures itself from its items here.
    }

    @Override
    int[] layoutChildren(RecyclerView rv, int widthSpec, int heightSpec, boolean place) {
        boolean vertical = mOrientation == VERTICAL;
        int padCross = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int padMain = vertical ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int cellSize = Math.max(0, MeasureSpec.getSize(crossSpec) - padCross) / mSpanCount;
        // One line: the child gets the list's cross size; several: an exact cell each.
        int cellSpec = mSpanCount == 1 ? crossSpec : MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        int cellPad = mSpanCount == 1 ? padCross : 0;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int mainPos = 0, line = 0, crossMax = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect off = rv.itemOffsets(child);
            int extraW = off.left + off.right + lp.leftMargin + lp.rightMargin;
            int extraH = off.top + off.bottom + lp.topMargin + lp.bottomMargin;
            if (!place) {
                if (vertical) {
                    child.measure(ViewGroup.getChildMeasureSpec(cellSpec, cellPad + extraW, lp.width),
                            scrollSpec(mainSpec, padMain + extraH, lp.height));
                } else {
                    child.measure(scrollSpec(mainSpec, padMain + extraW, lp.width),
                            ViewGroup.getChildMeasureSpec(cellSpec, cellPad + extraH, lp.height));
                }
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int col = i % mSpanCount;
            if (col == 0) {
                mainPos += line;
                line = 0;
            }
            int crossPos = col * cellSize;
            line = Math.max(line, vertical ? h + extraH : w + extraW);
            crossMax = Math.max(crossMax, crossPos + (vertical ? w + extraW : h + extraH));
            if (place) {
                int left = rv.getPaddingLeft() + (vertical ? crossPos : mainPos) + off.left + lp.leftMargin;
                int top = rv.getPaddingTop() + (vertical ? mainPos : crossPos) + off.top + lp.topMargin;
                child.layout(left, top, left + w, top + h);
            }
        }
        int main = mainPos + line + padMain, cross = crossMax + padCross;
        return vertical ? new int[]{cross, main} : new int[]{main, cross};
    }

    /**
     * A child's spec along the scrolling direction: its own size if it has one, the list's size
     * (less used) for MATCH_PARENT when the list has a size, else unbounded.
     */
    private static int scrollSpec(int parentSpec, int used, int childSize) {
        if (childSize >= 0) return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        int mode = MeasureSpec.getMode(parentSpec);
        if (childSize == ViewGroup.LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - used), mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
}
