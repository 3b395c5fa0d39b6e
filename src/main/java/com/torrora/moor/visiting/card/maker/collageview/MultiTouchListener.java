/*
 * Tracks one gesture at a time. ACTION_DOWN records the start point, and single-finger moves
 * translate the view once they pass the touch slop. A second finger switches to scaling, and
 * ACTION_UP clicks the view only if it was neither moved nor scaled.
 */
package com.torrora.moor.visiting.card.maker.collageview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the touched view with one finger and scales it with two. A touch that neither moves past
 * the touch slop nor uses a second finger is a tap and goes to the view's click listener.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpan, startScale;
    private boolean dragged;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = view.getScaleX();
                // Counting a pinch as a drag stops the later ACTION_UP from clicking the view.
                dragged = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Scale is taken relative to the pinch start, so errors don't add up across
                    // moves: a span growing from 100 to 150 at start scale 1.0 gives 1.5.
                    float scale = startScale * span(event) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                    // Raw coordinates are used because translating the view shifts its own
                    // coordinates. The first move past the slop applies its whole distance from
                    // the down point, and once dragged, every later move applies.
                    if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        dragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    view.performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The span is at least 1 pixel, so the scale in ACTION_MOVE never divides by zero.
     */
    private static float span(MotionEvent event) {
        return (float) Math.max(1, Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
    }
}
