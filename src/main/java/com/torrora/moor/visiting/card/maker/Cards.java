/*
 * Shows the card backgrounds in a grid; when one is tapped, it returns the tapped position as the
 * "card_pos" extra with result code 1 and closes. CardDesigner uses that position as an index into
 * its cardBackgrounds array, so the order of the grid must match that array.
 */
package com.torrora.moor.visiting.card.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

public class Cards extends Activity {

    GridView card_gridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.card_selector);

        card_gridview = findViewById(R.id.card_gridview);
        card_gridview.setAdapter(new CardsIconAdapter(getApplicationContext()));
        card_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {

                Intent returnIntent = new Intent();
                returnIntent.putExtra("card_pos", position);
                // CardDesigner checks only the request code and a non-null Intent, so the value 1
                // is not read there.
                setResult(1, returnIntent);
                finish();
            }
        });

    }

}
