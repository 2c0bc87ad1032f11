/*
 * Edit text with a clear icon on the right: the icon shows only while the field has focus and
 * holds text. A tap released over the icon area empties the field, which in turn hides the icon
 * through the text-change callback. setShakeAnimation jiggles the view horizontally to flag bad
 * input.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右边显示一个“×”，点它清空内容；输入不对时可以晃动提示。
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;
    /**
     * Tracks whether the icon is shown, so a touch only clears text while it is visible.
     */
    private boolean mClearShown;

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform edit text style keeps the normal edit text look that a plain
        // two-argument super call would lose.
        super(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    private void init() {
        // Index 2 is the right-hand compound drawable, taken from the layout if one was given.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            //没有在布局里指定drawableRight时，画一个灰色的“×”
            Path path = new Path();
            path.moveTo(2, 2);
            path.lineTo(18, 18);
            path.moveTo(18, 2);
            path.lineTo(2, 18);
            // The path is drawn in a 20 by 20 unit space, scaled to the 16 dp intrinsic size set
            // below.
            ShapeDrawable cross = new ShapeDrawable(new PathShape(path, 20, 20));
            cross.getPaint().setColor(Color.parseColor("#999999"));
            cross.getPaint().setStyle(Paint.Style.STROKE);
            cross.getPaint().setStrokeWidth(2.5f);
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            cross.setIntrinsicWidth(size);
            cross.setIntrinsicHeight(size);
            mClearDrawable = cross;
        }
        // Bounds must be set by hand because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws a drawable at the bounds it already has.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    /**
     * 抬起的位置落在右边图标的范围内就清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mClearShown) {
            // The hit zone runs from the start of the right padding, which includes the icon and
            // its drawable padding, to the inner edge of the plain padding; for width 300, total
            // right padding 58 and padding 10, x must fall between 242 and 290.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing the text fires onTextChanged, which hides the icon again.
                setText("");
            }
        }
        // The event is still passed on, so focus and cursor handling go on as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //父类构造时也会回调这里，那时图标还没准备好
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        mClearShown = visible;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are put back unchanged, so only the right one
        // toggles.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    /**
     * 左右晃动输入框
     */
    public void setShakeAnimation() {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // A CycleInterpolator with 5 cycles swings the view 10 px right and back five times over
        // the 1000 ms duration; the layout position itself never moves.
        translateAnimation.setInterpolator(new CycleInterpolator(5));
        translateAnimation.setDuration(1000);
        startAnimation(translateAnimation);
    }
}
