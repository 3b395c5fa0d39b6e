/*
 * Supplies the category grids with one image cell per asset path. Each fragment passes its own
 * path array. getCount sizes the grid from that array, and getView opens and decodes the asset at
 * the requested position each time a cell is drawn.
 */
package com.torrora.moor.visiting.card.maker.tabsview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class FragmentsGridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    String[] bgImg;
    public FragmentsGridAdapter(Context context, String[] bgImg ){
        this.context=context;
        this.bgImg=bgImg;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    private static class ViewHolder
    {
        public ImageView imgView;
    }
    @Override
    public int getCount() {
        // The grid size equals the array length, which is why a clicked position is always a valid
        // index into the fragment's array.
        return bgImg.length;
    }

    @Override
    public Object getItem(int position) {
        // The fragments index their arrays by position themselves, so neither getItem nor
        // getItemId supplies anything.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int i, View view, ViewGroup parent)
    {
        // A new ImageView is built for every cell, decoded from the asset path
        ImageView img = new ImageView(context);
        InputStream is = null;
        try {
            is = context.getAssets().open(bgImg[i]);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If open failed, is is still null and decodeStream returns null, so the cell shows no
        // image instead of throwing.
        Bitmap bmp = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                // The stream is closed once decoding is done, because the bitmap no longer needs
                // it.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        img.setImageBitmap(bmp);

        return img;
    }
}
