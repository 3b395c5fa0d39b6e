/*
 * Paints a horizontal hue gradient under a vertical transparent-to-black gradient. Each touch
 * event maps the finger position back to an HSV colour with full saturation, which stays stored
 * until the next touch.
 */
package com.torrora.moor.visiting.card.maker.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour field: hue runs left to right and brightness from full at the top to black at the
 * bottom. Touching it picks the colour under the finger, which getColor returns.
 */
public class ColorPicker extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};
    private final Paint hues = new Paint();
    private final Paint shade = new Paint();
    private int color = Color.BLACK;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The shaders span the view's current size, so they are rebuilt whenever the size changes.
        // The hue stops start and end on red, so both edges match.
        hues.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shade.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), hues);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shade);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The position is clamped to the view, so a finger dragged outside picks the edge colour.
        // For example, x at a third of the width gives hue 120 (green), and y at the top gives
        // value 1.
        float hue = 360 * Math.max(0, Math.min(1, event.getX() / getWidth()));
        float value = 1 - Math.max(0, Math.min(1, event.getY() / getHeight()));
        // The right edge gives hue 360, which % 360 turns back into 0, the same red as the left
        // edge.
        color = Color.HSVToColor(new float[]{hue % 360, 1, value});
        return true;
    }
}
