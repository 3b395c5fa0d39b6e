/*
 * Builds a visiting card on screen and saves it as a JPEG image. Buttons open the card, logo and
 * styled-text pickers for a result, and onActivityResult turns each answer into a background
 * change, a StickerImageView or a StickerTextView added to card_wrapper. The vertical slider
 * changes the alpha of the sticker added last, and the shared static isLogo flag decides whether
 * that is a logo or a text. Saving needs storage permission: a save tap either saves at once or
 * sets savePending, and the permission callback then finishes the save. The banner and
 * interstitial ads load in onCreate, and the interstitial reloads after each close.
 */
package com.torrora.moor.visiting.card.maker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.torrora.moor.visiting.card.maker.stickerview.StickerImageView;
import com.torrora.moor.visiting.card.maker.collageview.CollageView;
import com.torrora.moor.visiting.card.maker.collageview.MultiTouchListener;
import com.torrora.moor.visiting.card.maker.stickerview.StickerTextView;
import com.torrora.moor.visiting.card.maker.tabsview.Logos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CardDesigner extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; each
     * picker has its own code so the result can be told apart.
     */
    public static int REQUEST_CARD = 1;
    public static int REQUEST_LOGO = 2;
    private static int REQUEST_STYLED_TEXT = 4;
    /**
     * Base of the save folder when external storage is mounted; it is read once, when the class
     * loads.
     */
    private static String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
    private static String newFolder = "/pictures/VisitingCardMaker";
    /**
     * Static, so it is shared by every instance; it turns true after a logo is added and false
     * after a text is added, and the slider uses it to choose between logoGlobal and textGlobal.
     */
    public static Boolean isLogo = false;
    RelativeLayout card_wrapper;
    /**
     * The text sticker added most recently; the slider changes its alpha while isLogo is false.
     */
    public StickerTextView textGlobal;
    public StickerImageView logoGlobal;
    ImageView selectCardBtn, addLogoBtn, addTextBtn, saveBtn, clearBtn;
    Button move;
    /**
     * Next key for the sticker map; keys run 0, 1, 2 with no gaps, which is what lets the save
     * loops reach every entry with get(o) for each o below size().
     */
    int stickerIndex = 0;
    /** True while a save tap waits for the storage grant. */
    boolean savePending = false;
    HashMap<Integer, StickerImageView> sticker = new HashMap<>();
    ArrayList<StickerTextView> textViews = new ArrayList<>();


    /**
     * Background drawables indexed by the position the Cards screen returns; the list has 34
     * entries, so a returned position must lie between 0 and 33.
     */
    public static int[] cardBackgrounds = {R.drawable.a_27, R.drawable.a_28, R.drawable.a_29, R.drawable.a_30, R.drawable.a_31, R.drawable.a_32,
            R.drawable.a_6, R.drawable.a_7, R.drawable.a_8, R.drawable.a_9, R.drawable.a_34,
            R.drawable.a_35, R.drawable.a_10, R.drawable.a_11, R.drawable.a_12, R.drawable.a_13,
            R.drawable.a_14, R.drawable.a_15, R.drawable.a_16, R.drawable.a_17,
            R.drawable.a_18, R.drawable.a_19, R.drawable.a_20, R.drawable.a_21, R.drawable.a_22,
            R.drawable.a_23, R.drawable.a_24, R.drawable.a_25, R.drawable.a_26, R.drawable.a_33,
            R.drawable.a_1, R.drawable.a_2, R.drawable.a_4, R.drawable.a_5};

    String text = null;

    /**
     * Every logo sticker added, kept so their controls can be hidden when the card is tapped or
     * after a save.
     */
    ArrayList<StickerImageView> logos = new ArrayList<>();
    private AdView adview;

    private InterstitialAd interstitialAd;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.card_designer);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        requestNewInterstitial();
        // Loads a fresh interstitial after each one closes, so a later tap on add logo or save can
        // show one.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        RelativeLayout adContainer = findViewById(R.id.AddRelativeLayout);
        LinearLayout bannerAdLayout = findViewById(R.id.adLayout);
        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        bannerAdLayout.addView(adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        // The banner container shows only if a network is active or connecting when the screen is
        // created; this is not checked again later.
        if (isOnline()) {
            adContainer.setVisibility(View.VISIBLE);
        } else adContainer.setVisibility(View.GONE);

        initializeView();
        // Asks for storage access up front. A grant from this prompt saves nothing, as no save tap
        // is waiting for it.
        isStoragePermissionGranted();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initializeView() {
        selectCardBtn = findViewById(R.id.selectCardBtn);
        VerticalRangeSeekBar verticalRangeSeekBar = findViewById(R.id.sb_vertical_2);
        verticalRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Formats with US symbols so the decimal separator is always a dot, which
                // Float.parseFloat needs; for example 25.37 becomes "25.4".
                DecimalFormat df = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
                float a = Float.parseFloat(df.format(leftValue));
                if (isLogo) {
                    if (logoGlobal != null) {
                        // Maps the slider value to opacity in reverse: 0 gives alpha 1, 25.4 gives
                        // 0.746, and 100 gives 0.
                        a = 1 - (a / 100);
                        logoGlobal.setAlpha(a);
                    }

                } else {
                    if (textGlobal != null) {
                        a = 1 - (a / 100);
                        textGlobal.setAlpha(a);
                    }
                }
                Log.e("SeekBar", "Position  i  :" + a + "     Position  i1  :" + rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean left) {
            }

            public void onStopTrackingTouch(RangeSeekBar view, boolean left) {
            }
        });

        addLogoBtn = findViewById(R.id.addLogoBtn);
        addTextBtn = findViewById(R.id.addTextBtn);
        clearBtn = findViewById(R.id.clearBtn);
        saveBtn = findViewById(R.id.saveBtn);

        selectCardBtn.setOnClickListener(this);
        addLogoBtn.setOnClickListener(this);
        addTextBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        card_wrapper = findViewById(R.id.card_wrapper);
        // The card starts on the sixth background until the user picks another.
        card_wrapper.setBackgroundResource(cardBackgrounds[5]);
        card_wrapper.setOnClickListener(this);

        // Rebuilds the images kept in Util.collageBundle, such as text bitmaps made by
        // convertToBitmap, so they reappear when the screen is created again; each can be moved
        // and scaled through MultiTouchListener.
        if (Util.collageBundle != null) {
            for (int g = 0; g < Util.collageBundle.size(); g++) {
                CollageView collageView = new CollageView(getApplicationContext());
                collageView.setImageBitmap(Util.collageBundle.get(g));
                collageView.setOnTouchListener(new MultiTouchListener());
                collageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                card_wrapper.addView(collageView);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The arrays are empty when the request was interrupted
        if (permissions.length > 0
                && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            // Code 2 matches the request made in isStoragePermissionGranted, and the check reads
            // the permission's current state rather than grantResults. Sticker controls are hidden
            // first so the saved image carries no handles.
            if (requestCode == 2 && savePending) {
                for (int o = 0; o < sticker.size(); o++) {
                    sticker.get(o).setControlsVisibility(false);
                }
                for (int o = 0; o < textViews.size(); o++) {
                    textViews.get(o).setControlsVisibility(false);
                }

                // Exceptions from saveCard stop here; saveCard reports its own write errors with a
                // toast.
                try {
                    saveCard();
                } catch (Exception e) {
                }
            }
            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button starts a different flow, and the results of the three pickers come back
        // through onActivityResult.
        switch (v.getId()) {
            case R.id.selectCardBtn:
                Intent selectCardIntent = new Intent(getApplicationContext(), Cards.class);
                startActivityForResult(selectCardIntent, REQUEST_CARD);
                break;

            case R.id.addLogoBtn:
                // The interstitial shows only if one has loaded; the logo picker opens either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                Intent addImageIntent = new Intent(getApplicationContext(), Logos.class);
                startActivityForResult(addImageIntent, REQUEST_LOGO);
                break;

            case R.id.addTextBtn:
                Intent startStyleTextIntent = new Intent(getApplicationContext(), NameArtTextStyle.class);
                startActivityForResult(startStyleTextIntent, REQUEST_STYLED_TEXT);
                break;

            case R.id.clearBtn:
                yesNo();
                break;

            case R.id.saveBtn:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                // When permission is missing, isStoragePermissionGranted has already opened the
                // system prompt, and savePending lets onRequestPermissionsResult finish this save
                // after a grant.
                boolean granted = isStoragePermissionGranted();
                savePending = !granted;
                if (granted) {
                    // Hides the handles of every logo and text sticker before the capture, because
                    // saveCard draws card_wrapper exactly as it appears on screen.
                    for (int o = 0; o < sticker.size(); o++) {
                        sticker.get(o).setControlsVisibility(false);
                    }
                    for (int o = 0; o < textViews.size(); o++) {
                        textViews.get(o).setControlsVisibility(false);
                    }

                    try {
                        saveCard();
                    } catch (Exception e) {
                    }
                }
                break;

            // Tapping the empty card deselects stickers by hiding the controls of every logo and
            // every text sticker.
            case R.id.card_wrapper:
                if (logos != null) {
                    for (int h = 0; h < logos.size(); h++) {
                        logos.get(h).setControlsVisibility(false);
                    }
                    for (int t = 0; t < textViews.size(); t++) {
                        textViews.get(t).setControlsVisibility(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad view together with the activity.
        adview.destroy();
        super.onDestroy();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Adds the logo whose asset path the Logos screen left in Util.LOGO_PATH; a failure to open it
     * is only printed, which leaves ims null. The new sticker becomes logoGlobal and isLogo turns
     * true, so the slider now fades this logo. The sticker is also stored under the next
     * stickerIndex key and in logos, so later hiding finds it.
     */
    private void setLogo() {
        InputStream ims = null;
        try {
            ims = getAssets().open(Util.LOGO_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap logo = BitmapFactory.decodeStream(ims);
        if (ims != null) {
            try {
                ims.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        isLogo = true;
        StickerImageView stickerImage = new StickerImageView(getApplicationContext());
        stickerImage.setImageBitmap(logo);
        logoGlobal = stickerImage;
        sticker.put(stickerIndex, stickerImage);
        stickerIndex++;
        logos.add(stickerImage);
        card_wrapper.addView(stickerImage);
    }

    /**
     * Renders text into a bitmap with the font at Util.FONT_PATH, size 100 and Util.COLOR, then
     * places it on the card as a movable CollageView. It also appends the bitmap to
     * Util.collageBundle, creating the list when it is null, so initializeView can restore it.
     */
    private void convertToBitmap(String text) {
        Util.CARDTEXT = text;
        Paint paint = new Paint();
        Typeface typeface = Typeface.createFromAsset(getAssets(), Util.FONT_PATH);
        paint.setTypeface(typeface);
        paint.setTextSize(100.0f);
        paint.setColor(Util.COLOR);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(Util.CARDTEXT) + 0.5f); // round
        // Height covers the ascent plus the descent. For example, ascent -90 and descent 20 give a
        // baseline of 90 and a height of 110, and the bitmap is made twice as tall, 220 pixels,
        // with the text in its top half.
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(Util.CARDTEXT, 0, baseline, paint);

        CollageView collageView = new CollageView(getApplicationContext());
        collageView.setImageBitmap(image);
        collageView.setOnTouchListener(new MultiTouchListener());
        collageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image raises it above the other children of the card.
                v.bringToFront();
            }
        });
        if (Util.collageBundle == null) {
            Util.collageBundle = new ArrayList<>();
            Util.collageBundle.add(image);
            card_wrapper.addView(collageView);
        } else {
            Util.collageBundle.add(image);
            card_wrapper.addView(collageView);
        }
    }

    /**
     * Asks before clearing; the dialog cannot be cancelled, so the user must press Yes or No.
     */
    private void yesNo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Remove changes");
        builder.setMessage("Are you sure you want to remove changes?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            @TargetApi(16)
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Removes every child of the card, including restored collage images, and forgets
                // the kept images. The background stays.
                dialog.cancel();
                card_wrapper.removeAllViews();
                Util.collageBundle = null;
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Writes card_wrapper as a JPEG into a VisitingCardMaker folder under pictures, on external
     * storage when it is mounted and under the app's files directory otherwise.
     */
    private void saveCard() throws IOException {
        File n;
        String file_path;

        // Both paths use mkdirs, which also creates missing parent folders.
        if (isSdPresent()) {
            n = new File(extStorageDirectory + newFolder);
            if (!n.exists()) {
                n.mkdirs();
            }
            file_path = extStorageDirectory
                    + newFolder;
        } else {

            try {
                n = new File(getFilesDir() + newFolder);
                if (!n.exists()) {
                    n.mkdirs();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Desire folder in sd card not found",
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

            file_path = getFilesDir() + newFolder;

        }
        // The file name comes from the current time down to the second, so two saves in the same
        // second get the same name and the second overwrites the first.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMMddHmmss");
        String formattedDate = df.format(Calendar.getInstance().getTime());
        String string_path = formattedDate + ".9.JPEG";
        File cardImg = new File(file_path + "/" + string_path);
        try {
            FileOutputStream output = new FileOutputStream(cardImg);
            // Turns the drawing cache on just long enough to copy it into a separate bitmap, so
            // the saved image stays valid after the cache is switched off.
            card_wrapper.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(card_wrapper.getDrawingCache());
            card_wrapper.setDrawingCacheEnabled(false);
            // Quality 100 is the highest JPEG setting.
            b.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            if (logos != null) {
                for (int h = 0; h < logos.size(); h++) {
                    logos.get(h).setControlsVisibility(false);
                }
            }
            Toast.makeText(getApplicationContext(), "Successfully saved",
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString() + "Error",
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * True only when external storage is mounted for reading and writing.
     */
    private boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STYLED_TEXT) {
            if (data != null) {
                // Text and colour come from the styled-text screen, while the typeface applied is
                // the one held in Util.typeface. The new sticker becomes textGlobal and isLogo
                // turns false, so the slider now fades this text.
                String text = data.getStringExtra("NAMETEXT");
                int color = data.getIntExtra("TEXTCOLOR", 0);
                int font = data.getIntExtra("TEXTFONT", 0);
                isLogo = false;
                StickerTextView stickerText = new StickerTextView(getApplicationContext());
                stickerText.setText(text);
                stickerText.setTypeface(Util.typeface);
                // 0 (transparent) means no colour was committed, so the text keeps its default.
                if (color != 0) stickerText.setTextColor(color);
                textGlobal = stickerText;
                textViews.add(stickerText);
                card_wrapper.addView(stickerText);
            }
        }

        // Only the request code and a non-null Intent are checked; the result code is ignored.
        if (requestCode == REQUEST_CARD && data != null) {
            // A missing extra gives index 0, the first background.
            int cardIndex = data.getIntExtra("card_pos", 0);
            card_wrapper.setBackgroundResource(cardBackgrounds[cardIndex]);
        }
        if (requestCode == REQUEST_LOGO && data != null) {
            // A null path means no logo came back, so nothing is added.
            Util.LOGO_PATH = data.getStringExtra("LOGO_INDEX");
            if (Util.LOGO_PATH != null) {
                setLogo();
            }
        }

    }

    /**
     * On API 23 and later, returns true if write access is already held; otherwise it opens the
     * system prompt with request code 2 and returns false at once, and the answer arrives later in
     * onRequestPermissionsResult. Below API 23 the permission is granted at install, so it returns
     * true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("", "Permission is granted");
            return true;
        }
    }
}
