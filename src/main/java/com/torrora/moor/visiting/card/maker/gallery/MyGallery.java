/*
 * Reads the saved card files once, in onCreate, and sorts them. It shows them in a two-column grid
 * whose adapter decodes each file at reduced size every time a cell view is built. Both the cell
 * count and each cell's image come from the same cards array.
 */
package com.torrora.moor.visiting.card.maker.gallery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;

/**
 * The saved cards: one cell for each image that CardDesigner's save wrote to
 * pictures/VisitingCardMaker, under external storage or, with none mounted, under the files folder.
 */
public class MyGallery extends Activity {

    File[] cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        File root = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : getFilesDir();
        // listFiles returns null when the folder is missing or can't be read, for example before
        // anything has been saved; that case becomes an empty grid.
        cards = new File(root, "pictures/VisitingCardMaker").listFiles();
        if (cards == null) {
            cards = new File[0];
        }
        // File's natural order compares path names, so the cells come in a stable name order.
        Arrays.sort(cards);

        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cards.length;
            }

            @Override
            public Object getItem(int position) {
                return cards[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell can be cast back to ImageView because every cell this adapter
                // makes is one.
                ImageView img = convertView == null ? new ImageView(MyGallery.this) : (ImageView) convertView;
                img.setAdjustViewBounds(true);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 decodes at half the width and half the height, which is a quarter
                // of the pixels of the saved image.
                options.inSampleSize = 2;
                img.setImageBitmap(BitmapFactory.decodeFile(cards[position].getPath(), options));
                return img;
            }
        });
        setContentView(grid);
    }
}
