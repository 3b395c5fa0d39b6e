/*
 * Builds a FrameLayout holding the content, a border and two round handles, all sized from one
 * 24dp unit. The sticker's own touch handler and the resize handle's listener share lastX and
 * lastY, and each updates them on every event. Moving changes the translation and resizing changes
 * the scale of the whole sticker, so the content, frame and handles move and scale together.
 */
package com.torrora.moor.visiting.card.maker.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker on the card: its content inside a frame, with a handle that removes it (top left) and
 * one that resizes it (bottom right). Dragging the sticker moves it; touching it shows the
 * controls, and setControlsVisibility(false) hides them.
 */
public abstract class StickerView extends FrameLayout {
    private final Drawable frame;
    private final TextView removeHandle, resizeHandle;
    private float lastX, lastY;

    protected StickerView(Context context, View content) {
        super(context);
        // This is 24dp in pixels, for example 72 at density 3. Each handle is this size, and the
        // content's half-unit margins put each corner handle's centre on a content corner.
        int handle = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(content, contentParams);

        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, Color.DKGRAY);
        // Inset by a quarter unit, the border runs between the sticker's outer edge and the
        // content.
        frame = new InsetDrawable(border, handle / 4);
        setForeground(frame);

        // Removing detaches the sticker from its parent; the cast requires that parent to be a
        // ViewGroup.
        removeHandle = handle(context, "\u2715", Color.rgb(0xC6, 0x28, 0x28), handle, Gravity.TOP | Gravity.LEFT);
        removeHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        resizeHandle = handle(context, "\u2921", Color.rgb(0x15, 0x65, 0xC0), handle, Gravity.BOTTOM | Gravity.RIGHT);
        resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the handle away from the sticker's centre grows it, towards it shrinks it.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Right and down movement both count as growth, measured against the unscaled
                    // width plus height. On a 200 by 100 sticker, a drag of 30 right and 30 down
                    // gives 60 / 300 = 0.2, so scale 1.0 becomes 1.2.
                    float grow = (event.getRawX() - lastX + event.getRawY() - lastY) / (getWidth() + getHeight());
                    // The 0.2 floor keeps the sticker from shrinking to nothing or flipping over.
                    float scale = Math.max(0.2f, getScaleX() * (1 + grow));
                    setScaleX(scale);
                    setScaleY(scale);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    private TextView handle(Context context, String mark, int color, int size, int gravity) {
        TextView view = new TextView(context);
        view.setText(mark);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        view.setBackground(dot);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    public void setControlsVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the handles in the layout, so hiding them doesn't shift
        // the content.
        int visibility = visible ? VISIBLE : INVISIBLE;
        setForeground(visible ? frame : null);
        removeHandle.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlsVisibility(true);
            // bringToFront draws the sticker above its siblings and moves it to the end of the
            // parent's children.
            bringToFront();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates stay valid while the sticker's own translation changes.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
