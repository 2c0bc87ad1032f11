/*
 * Clips the image to a circle or a rounded rectangle, chosen by setType. Both setters invalidate,
 * so the new shape shows on the next draw. Any type other than 1 takes the circle branch.
 */
package com.weltenor.kemiBear.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可选形状的图片：类型0为圆形，类型1为圆角矩形（圆角半径由setRoundRadius给出，单位px）。
 */
public class ShapeImageView extends ImageView {
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    private int mType = TYPE_CIRCLE;
    /**
     * In px; it stays 0 until setRoundRadius is called, so type 1 without it draws square corners.
     */
    private int mRoundRadius;
    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        if (mType == TYPE_ROUND) {
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        } else {
            // The circle is centred in the view, with the shorter side as its diameter. For
            // example, a 100x60 view gets radius 30 at (50, 30), so the ends of the long side are
            // cut off.
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
