/*
 * Lets the user type a name, preview it, and style it with a font from a grid and a color from a
 * dialog before confirming. Each edit to edit_text is mirrored to text_preview. Choices go into
 * Util's static fields as they are made: the typeface when a grid item is tapped, the color when
 * the dialog's tick is pressed. Confirm returns result code 1 with the text and Util.COLOR in the
 * Intent, while the typeface reaches other code only through Util.typeface.
 */
package com.torrora.moor.visiting.card.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrora.moor.visiting.card.maker.colorpicker.ColorPicker;

public class NameArtTextStyle extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView cancel, confirm, colorPicker;
    TextView text_preview;
    GridView fontsGridView;
    Typeface customFont;
    EditText edit_text;
    /**
     * Asset paths indexed directly by grid position, so FontsGridAdapter must list its items in
     * this same order. A position past the 66 entries would throw ArrayIndexOutOfBoundsException.
     */
    final String[] fontFace = {"fonts/font_1.ttf", "fonts/font_2.ttf", "fonts/font_3.ttf", "fonts/font_4.ttf",
            "fonts/font_5.ttf", "fonts/font_6.ttf", "fonts/font_7.ttf", "fonts/font_8.ttf", "fonts/font_9.ttf",
            "fonts/font_10.ttf", "fonts/font_11.ttf", "fonts/font_12.ttf", "fonts/font_13.ttf", "fonts/font_14.ttf",
            "fonts/font_15.ttf", "fonts/font_16.ttf", "fonts/font_17.ttf", "fonts/font_18.ttf", "fonts/font_19.ttf",
            "fonts/font_20.ttf", "fonts/font_21.ttf", "fonts/font_22.ttf", "fonts/font_23.ttf", "fonts/font_24.ttf",
            "fonts/font_25.ttf", "fonts/font_26.ttf", "fonts/font_27.ttf", "fonts/font_28.ttf", "fonts/font_29.ttf",
            "fonts/font_30.ttf", "fonts/font_31.ttf", "fonts/font_32.ttf", "fonts/font_33.ttf", "fonts/font_34.ttf",
            "fonts/font_35.ttf", "fonts/font_36.ttf", "fonts/font_37.ttf", "fonts/font_38.ttf", "fonts/font_39.ttf",
            "fonts/font_40.ttf", "fonts/font_41.ttf", "fonts/font_42.ttf", "fonts/font_43.ttf", "fonts/font_44.ttf",
            "fonts/font_45.ttf", "fonts/font_46.ttf", "fonts/font_47.ttf", "fonts/font_48.ttf", "fonts/font_49.ttf",
            "fonts/font_50.ttf", "fonts/font_51.ttf", "fonts/font_52.ttf", "fonts/font_53.ttf", "fonts/font_54.ttf",
            "fonts/font_55.ttf", "fonts/font_56.ttf", "fonts/font_57.ttf", "fonts/font_58.ttf", "fonts/font_59.ttf",
            "fonts/font_60.ttf", "fonts/font_61.ttf", "fonts/font_62.ttf", "fonts/font_63.ttf", "fonts/font_64.ttf",
            "fonts/font_65.ttf", "fonts/font_66.ttf",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Placed before setContentView, because window features must be requested before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_style);
        initializeView();
    }

    private void initializeView() {
        fontsGridView = findViewById(R.id.fontsGridView);
        edit_text = findViewById(R.id.edit_text);
        text_preview = findViewById(R.id.text_preview);
        colorPicker = findViewById(R.id.colorPicker);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        colorPicker.setOnClickListener(this);
        fontsGridView.setAdapter(new FontsGridAdapter(getApplicationContext()));
        fontsGridView.setOnItemClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the whole text after every edit, so the preview always matches the field,
                // and it goes blank when the field is cleared.
                text_preview.setText(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        };
        edit_text.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;

            case R.id.confirm:

                String str = edit_text.getText().toString();
                // Only non-empty text is returned. Whitespace-only input counts as non-empty and
                // passes, while empty input keeps the screen open with a toast.
                if (str != null && !str.isEmpty()) {
                    Intent result = new Intent();
                    result.putExtra("NAMETEXT", str);
                    // Util.COLOR is static, so it holds the last color confirmed in any visit. It
                    // is 0 if none has been confirmed since the process started.
                    result.putExtra("TEXTCOLOR", Util.COLOR);
                    // The caller has to test for result code 1. Cancel finishes without setResult,
                    // which yields RESULT_CANCELED.
                    setResult(1, result);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Enter some text", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.colorPicker:
                colorPicker();
                break;

            default:
                break;
        }

    }

    private void colorPicker() {
        // A new dialog is built on each open. Outside touches are ignored, so it closes only
        // through its two buttons or the back key.
        final Dialog dialoge = new Dialog(this);
        dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoge.setContentView(R.layout.colorpicker_dialoge);
        dialoge.setCanceledOnTouchOutside(false);
        ImageView crossButton = dialoge.findViewById(R.id.crossBtn);
        ImageView tickButton = dialoge.findViewById(R.id.tickBtn);
        final ColorPicker colorPicker = dialoge.findViewById(R.id.colorPicker);
        crossButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialoge.dismiss();

            }
        });
        // Tick is the only path that writes Util.COLOR. Cross just dismisses, leaving the stored
        // color as it was even if the preview still shows a dragged color.
        tickButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.COLOR = colorPicker.getColor();
                text_preview.setTextColor(Util.COLOR);
                dialoge.dismiss();

            }
        });

        // Updates the preview on every touch so the color shows while dragging. Returning false
        // leaves the event unconsumed, so the picker's own touch handling still runs.
        colorPicker.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                text_preview.setTextColor(colorPicker.getColor());
                return false;
            }
        });


        dialoge.show();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Loads a new Typeface from assets on each tap. The same instance goes to the preview and
        // to Util.typeface, and customFont keeps the latest choice.
        customFont = Typeface.createFromAsset(getAssets(), fontFace[position]);
        text_preview.setTypeface(customFont);
        Util.typeface = customFont;
    }
}
