/*
 * Wraps a TextView as the sticker content, 28sp and black by default, with setters passed straight
 * to it.
 */
package com.torrora.moor.visiting.card.maker.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A sticker showing a line of text.
 */
public class StickerTextView extends StickerView {
    private final TextView text;

    /**
     * As in StickerImageView, the view is created here so that super and the field get the same
     * instance.
     */
    public StickerTextView(Context context) {
        this(context, new TextView(context));
    }

    private StickerTextView(Context context, TextView text) {
        super(context, text);
        this.text = text;
        // setTextSize(float) uses scaled pixels. The black colour stays until setTextColor is
        // called.
        text.setTextSize(28);
        text.setTextColor(Color.BLACK);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }
}
