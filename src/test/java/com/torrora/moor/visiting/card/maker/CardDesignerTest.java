/*
 * Drives the app's screens end to end under Robolectric, with native graphics so decoded and drawn
 * bitmaps hold real pixels for the colour checks. Each test starts from the home menu's start
 * button. open clicks a designer button, checks which screen was started for a result and builds
 * it, and returnFrom feeds that screen's result back to the designer. The assertions then inspect
 * the card's children, its background bitmap, the stickers' text and alpha, and the JPEG files
 * that saving writes.
 */
package com.torrora.moor.visiting.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torrora.moor.visiting.card.maker.collageview.CollageView;
import com.torrora.moor.visiting.card.maker.colorpicker.ColorPicker;
import com.torrora.moor.visiting.card.maker.gallery.MyGallery;
import com.torrora.moor.visiting.card.maker.stickerview.StickerImageView;
import com.torrora.moor.visiting.card.maker.stickerview.StickerTextView;
import com.torrora.moor.visiting.card.maker.stickerview.StickerView;
import com.torrora.moor.visiting.card.maker.tabsview.Logos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardDesignerTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private CardDesigner designer;
    private RelativeLayout card;
    /**
     * This is the intent of the screen last opened for a result; receiveResult needs it to match
     * the designer's pending request.
     */
    private Intent request;

    @Before
    public void openDesignerFromHome() throws Exception {
        // Shared state lives as long as the process; each test starts as a fresh one would.
        Util.COLOR = 0;
        Util.typeface = null;
        Util.collageBundle = new ArrayList<>();
        Activity menu = StartApp.launch();
        menu.findViewById(R.id.startButton).performClick();
        // The designer is built from the intent the menu actually fired, so it starts with
        // whatever home gives it.
        designer = Robolectric.buildActivity(CardDesigner.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        card = designer.findViewById(R.id.card_wrapper);
    }

    /**
     * Clicks a designer button and fails unless the next screen started for a result is the
     * expected one. setup then runs that screen through create, start and resume.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        designer.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(designer).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        request = started.intent;
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private void returnFrom(Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen's own result code and intent are passed back, so the designer handles them as
        // it would a real return.
        shadowOf(designer).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private String addLogo(int tab, int cell) {
        Logos logos = open(R.id.addLogoBtn, Logos.class);
        ((ViewPager) logos.findViewById(R.id.logos_pager)).setCurrentItem(tab, false);
        // Idling the main looper lets the pager commit its fragment transactions, so the chosen
        // tab's fragment exists and is resumed.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the visible tab's fragment is resumed, so only that grid gets the click, with the
        // cell number passed as both position and id.
        for (Fragment f : logos.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                ((GridView) f.getView().findViewById(R.id.sad_gridview)).performItemClick(null, cell, cell);
            }
        }
        // The logo's asset path comes back as a string extra. It is returned so tests can pin
        // which file a cell maps to.
        String path = shadowOf(logos).getResultIntent().getStringExtra("LOGO_INDEX");
        returnFrom(logos);
        return path;
    }

    /**
     * Leaves the text screen open so a test can pick fonts and colours before confirming or
     * cancelling.
     */
    private NameArtTextStyle openText(String text) {
        NameArtTextStyle style = open(R.id.addTextBtn, NameArtTextStyle.class);
        ((EditText) style.findViewById(R.id.edit_text)).setText(text);
        return style;
    }

    private StickerTextView addText(String text) {
        NameArtTextStyle style = openText(text);
        style.findViewById(R.id.confirm).performClick();
        returnFrom(style);
        // The new sticker is read as the card's last child.
        return (StickerTextView) card.getChildAt(card.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent sends a one-pointer event down the normal path, so touch listeners
        // and onTouchEvent see it as they would a finger.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int pixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int cardColour() {
        return pixel(((BitmapDrawable) card.getBackground()).getBitmap());
    }

    private int backgroundColour(int index) {
        return pixel(BitmapFactory.decodeResource(designer.getResources(), CardDesigner.cardBackgrounds[index]));
    }

    private static boolean controlsShow(StickerView sticker) {
        // Child 0 is the content, 1 the remove handle and 2 the resize handle.
        return sticker.getChildAt(1).getVisibility() == View.VISIBLE && sticker.getForeground() != null;
    }

    private File[] saved() {
        // The files folder is where saving lands when no external storage is mounted. listFiles
        // gives null before the first save, which is read as no files.
        File[] files = new File(designer.getFilesDir(), "pictures/VisitingCardMaker").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void pickedBackgroundIsSetOnTheCard() {
        // Background 5 is the card's starting background.
        assertEquals(backgroundColour(5), cardColour());
        Cards cards = open(R.id.selectCardBtn, Cards.class);
        GridView grid = cards.findViewById(R.id.card_gridview);
        assertEquals(34, grid.getAdapter().getCount());
        grid.performItemClick(null, 7, 7);
        returnFrom(cards);
        assertEquals(backgroundColour(7), cardColour());
        // Without this check, the earlier assertion could pass even if the pick had changed
        // nothing.
        assertNotEquals(backgroundColour(5), backgroundColour(7));
    }

    @Test
    public void pickedLogoIsAddedAsAStickerShowingIt() throws Exception {
        // Tab 3 is Business. Cell 50 mapping to business_01 pins the order of cells within a tab.
        assertEquals("Business/business_01.png", addLogo(3, 50));
        StickerImageView sticker = (StickerImageView) card.getChildAt(card.getChildCount() - 1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
        Bitmap asset = BitmapFactory.decodeStream(designer.getAssets().open("Business/business_01.png"));
        // Matching centre pixels with the decoded asset shows that the sticker displays that very
        // file.
        assertEquals(pixel(asset), pixel(shown));
        assertEquals("Food/food_07.png", addLogo(5, 4));
    }

    @Test
    public void typedTextWithTappedFontAndTickedColourReachesTheSticker() {
        NameArtTextStyle style = openText("Ada Lovelace");
        TextView preview = style.findViewById(R.id.text_preview);
        assertEquals("Ada Lovelace", preview.getText().toString());
        GridView fonts = style.findViewById(R.id.fontsGridView);
        assertEquals(65, fonts.getAdapter().getCount());
        // Tapping a font sets the shared Util.typeface and applies that same object to the
        // preview.
        fonts.performItemClick(null, 3, 3);
        assertSame(Util.typeface, preview.getTypeface());

        style.findViewById(R.id.colorPicker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPicker picker = dialog.findViewById(R.id.colorPicker);
        // Idling lets the dialog lay out, so the picker has a width to touch a third of.
        shadowOf(Looper.getMainLooper()).idle();
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 1);
        dialog.findViewById(R.id.crossBtn).performClick();
        // The cross closes the dialog without storing, so the shared colour keeps its reset value
        // of 0.
        assertEquals(0, Util.COLOR);

        style.findViewById(R.id.colorPicker).performClick();
        dialog = ShadowDialog.getLatestDialog();
        picker = dialog.findViewById(R.id.colorPicker);
        shadowOf(Looper.getMainLooper()).idle();
        // Touching at y = 1 rather than 0 gives a value just under 1, which is why the green check
        // leaves room below 0xFF.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 1);
        dialog.findViewById(R.id.tickBtn).performClick();
        int green = picker.getColor();
        // A third of the way across is green; the top row is full brightness.
        assertEquals(0, Color.red(green));
        assertTrue(Color.green(green) > 0xF0);
        assertEquals(0, Color.blue(green));
        // The tick copies the picked colour into Util.COLOR, which the sticker then uses.
        assertEquals(green, Util.COLOR);

        style.findViewById(R.id.confirm).performClick();
        returnFrom(style);
        StickerTextView sticker = (StickerTextView) card.getChildAt(card.getChildCount() - 1);
        TextView shown = (TextView) sticker.getChildAt(0);
        assertEquals("Ada Lovelace", shown.getText().toString());
        assertSame(Util.typeface, shown.getTypeface());
        // The text, typeface and colour all carry from the style screen into the sticker's
        // TextView, which is child 0.
        assertEquals(green, shown.getCurrentTextColor());
    }

    @Test
    public void textWithoutAColourPickShowsAndEmptyTextStays() {
        TextView shown = (TextView) addText("Plain").getChildAt(0);
        // With no colour picked, Util.COLOR stays at 0, yet the sticker shows black.
        assertEquals(Color.BLACK, shown.getCurrentTextColor());

        NameArtTextStyle style = openText("");
        style.findViewById(R.id.confirm).performClick();
        // Empty text is refused with a toast, and the screen stays open.
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(style.isFinishing());
        style.findViewById(R.id.cancel).performClick();
        assertTrue(style.isFinishing());
        assertEquals(null, shadowOf(style).getResultIntent());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void sliderSetsTheOpacityOfTheKindAddedLast() {
        // The slider sets the opacity of the most recently added kind of sticker, logo or text.
        // Alpha is 1 minus the fraction of the slider's height touched.
        View slider = designer.findViewById(R.id.sb_vertical_2);
        addLogo(0, 0);
        StickerView logo = (StickerView) card.getChildAt(card.getChildCount() - 1);
        touch(slider, MotionEvent.ACTION_DOWN, 1, slider.getHeight() * 0.25f);
        touch(slider, MotionEvent.ACTION_UP, 1, slider.getHeight() * 0.25f);
        assertEquals(0.75f, logo.getAlpha(), 0.001f);
        // A German device writes 25.5 as "25,5".
        touch(slider, MotionEvent.ACTION_MOVE, 1, slider.getHeight() * 0.255f);
        // 1 - 0.255 = 0.745. The finer step checks that the fraction survives the German locale.
        assertEquals(0.745f, logo.getAlpha(), 0.001f);

        StickerView text = addText("Opacity");
        touch(slider, MotionEvent.ACTION_DOWN, 1, slider.getHeight() * 0.1f);
        touch(slider, MotionEvent.ACTION_MOVE, 1, slider.getHeight() * 0.6f);
        // Only the move's position counts: 0.6 of the height gives 0.4, whatever the down point
        // was.
        assertEquals(0.4f, text.getAlpha(), 0.001f);
        // Once text is the kind added last, the slider leaves the logo's alpha as it was.
        assertEquals(0.745f, logo.getAlpha(), 0.001f);
    }

    @Test
    public void stickersMoveShowControlsOnTouchAndHideThemOnAnEmptyTap() {
        addLogo(4, 1);
        StickerView logo = (StickerView) card.getChildAt(card.getChildCount() - 1);
        StickerView text = addText("Drag me");
        // A tap on the empty card hides every sticker's controls.
        card.performClick();
        assertFalse(controlsShow(logo));
        assertFalse(controlsShow(text));

        touch(logo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 40, 25);
        touch(logo, MotionEvent.ACTION_UP, 40, 25);
        assertTrue(controlsShow(logo));
        assertFalse(controlsShow(text));
        // The drag moved 30 and 15 pixels (40 - 10 and 25 - 10), and the logo's translation
        // follows exactly.
        assertEquals(30, logo.getTranslationX(), 0.001f);
        assertEquals(15, logo.getTranslationY(), 0.001f);

        // Clicking the remove handle detaches only that sticker.
        logo.getChildAt(1).performClick();
        assertEquals(-1, card.indexOfChild(logo));
        assertTrue(card.indexOfChild(text) >= 0);
    }

    @Test
    public void clearRemovesEveryStickerOnYesAndKeepsThemOnNo() {
        addLogo(1, 6);
        addText("Keep");
        designer.findViewById(R.id.clearBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, card.getChildCount());

        designer.findViewById(R.id.clearBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, card.getChildCount());
        // Yes also resets the background to the starting one.
        assertEquals(backgroundColour(5), cardColour());
    }

    @Test
    public void saveWritesTheCardAsAJpegAndTheGalleryShowsIt() throws Exception {
        // The gallery starts empty, so the later count of 1 is this save's own file.
        assertEquals(0, gallery().getAdapter().getCount());
        shadowOf(designer.getApplication()).grantPermissions(WRITE);
        addLogo(2, 9);
        StickerView logo = (StickerView) card.getChildAt(0);
        designer.findViewById(R.id.saveBtn).performClick();
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        assertFalse(controlsShow(logo));
        File[] files = saved();
        assertEquals(1, files.length);
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
        // The file has the card's laid-out size, so the whole card is captured one to one.
        assertEquals(card.getWidth(), jpeg.getWidth());
        assertEquals(card.getHeight(), jpeg.getHeight());
        // A pixel near the bottom-left corner is compared with background 5. JPEG compression is
        // lossy, hence the tolerance of 8.
        int corner = jpeg.getPixel(1, jpeg.getHeight() - 2);
        assertEquals(Color.red(backgroundColour(5)), Color.red(corner), 8);
        assertEquals(Color.blue(backgroundColour(5)), Color.blue(corner), 8);

        GridView cells = gallery();
        assertEquals(1, cells.getAdapter().getCount());
        Bitmap shown = ((BitmapDrawable) ((ImageView) cells.getAdapter().getView(0, null, cells)).getDrawable()).getBitmap();
        // The gallery decodes at half size, so the cell bitmap is half the file's width.
        assertEquals(jpeg.getWidth() / 2, shown.getWidth());
    }

    private GridView gallery() throws Exception {
        Activity menu = StartApp.launch();
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu.findViewById(R.id.collectionButton).performClick();
        MyGallery gallery = Robolectric.buildActivity(MyGallery.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The gallery sets its grid as the content view, which makes the grid the only child of
        // android.R.id.content.
        return (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void saveWaitsForTheGrantThenSaves() {
        // The designer asks up front; the host's prompt answers through the activity result.
        assertEquals(2, shadowOf(designer).getLastRequestedPermission().requestCode);
        answerPrompt(PackageManager.PERMISSION_DENIED);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);

        designer.findViewById(R.id.saveBtn).performClick();
        assertEquals(2, shadowOf(designer).getLastRequestedPermission().requestCode);
        // Clicking save without the permission asks again instead of saving.
        assertEquals(0, saved().length);
        shadowOf(designer.getApplication()).grantPermissions(WRITE);
        // Once the prompt reports a grant, the waiting save runs and writes one file.
        answerPrompt(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, saved().length);
    }

    private void answerPrompt(int result) {
        // Asking for permissions starts a prompt for a result. This answers it with the names and
        // results extras the platform's prompt returns.
        ShadowActivity.IntentForResult prompt = shadowOf(designer).getNextStartedActivityForResult();
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{WRITE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(designer).receiveResult(prompt.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void keptImagesComeBackAsCollageViewsThatMoveAndScale() {
        // A bitmap added to Util.collageBundle before the designer is created comes back on the
        // card as a CollageView, child 0.
        Util.collageBundle.add(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        designer = Robolectric.buildActivity(CardDesigner.class).setup().get();
        card = designer.findViewById(R.id.card_wrapper);
        CollageView image = (CollageView) card.getChildAt(0);
        touch(image, MotionEvent.ACTION_DOWN, 5, 5);
        // The 60 by 40 move passes the touch slop, so the first move applies its full distance and
        // the gesture counts as a drag, not a tap.
        touch(image, MotionEvent.ACTION_MOVE, 65, 45);
        touch(image, MotionEvent.ACTION_UP, 65, 45);
        assertEquals(60, image.getTranslationX(), 0.001f);
        assertEquals(40, image.getTranslationY(), 0.001f);
    }
}
