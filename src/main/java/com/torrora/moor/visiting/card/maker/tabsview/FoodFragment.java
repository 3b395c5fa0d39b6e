/*
 * Shows the bundled food images in a tappable grid and returns the tapped one to the hosting
 * activity. onCreateView binds the GridView to a FragmentsGridAdapter over foodLogos, and each tap
 * sends the path at that position back with result code 2, then finishes the activity.
 */
package com.torrora.moor.visiting.card.maker.tabsview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torrora.moor.visiting.card.maker.R;

public class FoodFragment extends Fragment  {

    GridView sad_gridview;

    /**
     * There are 16 paths in file-number order, with food_04 followed directly by food_07, so
     * position 4 returns "Food/food_07.png".
     */
    String[] foodLogos={
            "Food/food_01.png","Food/food_02.png","Food/food_03.png","Food/food_04.png","Food/food_07.png",
            "Food/food_08.png","Food/food_09.png","Food/food_10.png","Food/food_11.png","Food/food_12.png",
            "Food/food_13.png","Food/food_14.png","Food/food_15.png","Food/food_16.png","Food/food_17.png",
            "Food/food_18.png"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.logos_fragment_layout,container,false);


        sad_gridview=view.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmentsGridAdapter(getActivity(),foodLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from this array, so the position indexes it directly.
                String logo = foodLogos[position];

                Intent i = new Intent();
                i.putExtra("LOGO_INDEX",logo);
                // setResult comes before finish so that the path under "LOGO_INDEX" reaches the
                // caller.
                getActivity().setResult(2, i);
                getActivity().finish();

            }
        });

        return view;
    }
}
