/*
 * Stand-in for the RadarView library: a View that draws a radar (spider) chart, a web of rings
 * and spokes with a label at each vertex, and each data set as a translucent polygon whose
 * corners sit at value / (largest value of all sets) along the spokes. Written for this project
 * from its callers.
 */
package rorbin.q.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {
    private static final int RINGS = 5;

    private final List<String> mVertexText = new ArrayList<>();
    private final List<RadarData> mData = new ArrayList<>();
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(Color.LTGRAY);
        mWebPaint.setStrokeWidth(density);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDataPaint.setStrokeWidth(2 * density);
    }

    public void setVertexText(List<String> vertexText) {
        mVertexText.clear();
        mVertexText.addAll(vertexText);
        invalidate();
    }

    public void addData(RadarData data) {
        mData.add(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mVertexText.size();
        for (RadarData d : mData) n = Math.max(n, d.mValues.size());
        if (n < 3) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float textSize = mTextPaint.getTextSize();
        float labelWidth = 0;
        for (String s : mVertexText) labelWidth = Math.max(labelWidth, mTextPaint.measureText(s));
        float radius = Math.min(cx - labelWidth / 2, cy - textSize) - textSize;
        if (radius <= 0) return;

        for (int r = 1; r <= RINGS; r++) canvas.drawPath(polygon(n, cx, cy, radius * r / RINGS, null, 0), mWebPaint);
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(i, n, cx, radius), y(i, n, cy, radius), mWebPaint);
        }
        for (int i = 0; i < mVertexText.size(); i++) {
            float labelRadius = radius + textSize;
            canvas.drawText(mVertexText.get(i), x(i, n, cx, labelRadius),
                    y(i, n, cy, labelRadius) + textSize / 3, mTextPaint);
        }

        float max = 0;
        for (RadarData d : mData) for (Float v : d.mValues) max = Math.max(max, v);
        if (max <= 0) return;
        for (RadarData d : mData) {
            Path path = polygon(n, cx, cy, radius, d.mValues, max);
            mDataPaint.setColor(d.mColor);
            mDataPaint.setStyle(Paint.Style.FILL);
            mDataPaint.setAlpha(0x60);
            canvas.drawPath(path, mDataPaint);
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setAlpha(0xFF);
            canvas.drawPath(path, mDataPaint);
        }
    }

    /** A closed polygon with one corner per spoke, at radius (scaled by values / max if given). */
    private Path polygon(int n, float cx, float cy, float radius, List<Float> values, float max) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float r = values == null ? radius : radius * (i < values.size() ? values.get(i) : 0) / max;
            if (i == 0) path.moveTo(x(i, n, cx, r), y(i, n, cy, r));
            else path.lineTo(x(i, n, cx, r), y(i, n, cy, r));
        }
        path.close();
        return path;
    }

    /** Spoke i of n starts straight up and goes clockwise. */
    private static float x(int i, int n, float cx, float r) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / n));
    }

    private static float y(int i, int n, float cy, float r) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / n));
    }
}
