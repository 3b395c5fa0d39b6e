package com.torrora.moor.visiting.card.maker.collageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image placed freely on the card; MultiTouchListener moves and scales it.
 */
public class CollageView extends ImageView {
    public CollageView(Context context) {
        super(context);
    }
}
