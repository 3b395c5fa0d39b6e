/*
 * Holds process-wide static values that activities read and write to share text, typeface, color,
 * logo data and bitmaps without passing them in Intents. Every value lasts until the process ends.
 */
package com.torrora.moor.visiting.card.maker;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;

public class Util {

    public static String TEXT;
    public static Typeface typeface;
    public static String CARDTEXT;
    public static ArrayList<Bitmap> collageBundle = new ArrayList<Bitmap>();
    public static int CARD_ICON_INDEX;
    public static String FONT_PATH = "fonts/font_1.ttf";
    public static int COLOR;
    public static String LOGOTEXT;
    public static String LOGO_PATH;
}
