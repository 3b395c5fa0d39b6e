package com.torrora.moor.visiting.card.maker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of the card backgrounds, one cell each, in the order of CardDesigner.cardBackgrounds, so a
 * cell's position is the index CardDesigner applies.
 */
public class CardsIconAdapter extends BaseAdapter {
    Context context;

    public CardsIconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CardDesigner.cardBackgrounds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img = convertView == null ? new ImageView(context) : (ImageView) convertView;
        img.setAdjustViewBounds(true);
        img.setImageResource(CardDesigner.cardBackgrounds[position]);
        return img;
    }
}
