/*
 * Draws an outlined arc whose sweep follows the last value given to setProgress. Each call to
 * setProgress schedules a redraw, and onDraw fits the arc inside the padding so the stroke is not
 * cut off.
 */
package com.evnorio.mypushop.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnorio.mypushop.R;

/**
 * A ring whose arc covers progress percent of the circle, starting at the top and running
 * clockwise. 100 draws the full ring, 0 nothing.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF oval = new RectF();
    private float progress = 0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 8 dp in pixels; at density 2.0 it is 16 px wide.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setProgress(float percent) {
        progress = percent;
        // invalidate schedules onDraw, so the new value shows on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half its width; with a 16 px
        // stroke it sits 8 px inside the padding.
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // -90 degrees is the top, since 0 is the right side and angles grow clockwise. Progress 25
        // gives a sweep of 360*25/100 = 90 degrees, ending at the right side. false draws only the
        // arc, not a wedge to the centre.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
