/*
 * Wraps an ImageView as the sticker content and passes bitmaps straight to it.
 */
package com.torrora.moor.visiting.card.maker.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A sticker showing an image, such as a logo.
 */
public class StickerImageView extends StickerView {
    private final ImageView image;

    /**
     * The ImageView is made here and passed through the private constructor. That way the same
     * instance goes both to super and into the field, since nothing can be stored before super()
     * runs.
     */
    public StickerImageView(Context context) {
        this(context, new ImageView(context));
    }

    private StickerImageView(Context context, ImageView image) {
        super(context, image);
        this.image = image;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
