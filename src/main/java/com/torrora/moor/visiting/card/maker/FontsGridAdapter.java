/*
 * Supplies 65 grid cells, each showing "ABC" in one font asset so fonts can be compared. Position
 * p loads fonts/font_(p+1).ttf, so position 0 shows font_1.ttf and position 64 shows font_65.ttf.
 * Cells are reused through a ViewHolder kept as the view's tag, while the typeface is created from
 * the assets again on every bind.
 */
package com.torrora.moor.visiting.card.maker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontsGridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    public FontsGridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed count; it must not exceed the number of fonts/font_N.ttf assets, which are
        // numbered from 1.
        return 65;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are given, so callers identify a font by its position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder ob;
        if (convertView == null) {
            ob = new ViewHolder();
            convertView = inflater.inflate(R.layout.font_gridview_item, null);
            convertView.setTag(ob);
        } else
            ob = (ViewHolder) convertView.getTag();

        Typeface type = Typeface.createFromAsset(
                context.getAssets(), "fonts/font_" + (position+1) + ".ttf");

        ob.textview = convertView.findViewById(R.id.font_text);
        ob.textview.setText("ABC");
        ob.textview.setTypeface(type);

        return convertView;
    }

    private static class ViewHolder {
        public TextView textview;
    }
}
