// Small working replacement for com.jaygoo.widget's range seek bar, which no registry here serves:
// a slider with one thumb from 0 to 100 that a touch or drag moves, reporting to its listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;
    private float value;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** True where the track runs from top (0) to bottom (100) instead of left to right. */
    protected boolean isVertical() {
        return false;
    }

    private float length() {
        return isVertical() ? getHeight() : getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // The press itself moves the thumb too.
            case MotionEvent.ACTION_MOVE:
                float at = isVertical() ? event.getY() : event.getX();
                value = Math.max(0, Math.min(100, 100 * at / length()));
                invalidate();
                if (listener != null) listener.onRangeChanged(this, value, value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float across = (isVertical() ? getWidth() : getHeight()) / 2f;
        float along = value / 100 * length();
        paint.setColor(Color.GRAY);
        if (isVertical()) canvas.drawLine(across, 0, across, getHeight(), paint);
        else canvas.drawLine(0, across, getWidth(), across, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawCircle(isVertical() ? across : along, isVertical() ? along : across, across * 0.6f, paint);
    }
}
