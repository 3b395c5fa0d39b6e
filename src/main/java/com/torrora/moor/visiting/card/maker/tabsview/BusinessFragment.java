/*
 * Shows the bundled business images in a tappable grid and returns the chosen one to whichever
 * activity hosts it. onCreateView inflates the shared logos layout, binds the GridView to a
 * FragmentsGridAdapter over businessLogos, and installs a click listener. A tap maps the grid
 * position to a path in that same array, returns it under "LOGO_INDEX" with result code 2, and
 * finishes the activity.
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

public class BusinessFragment extends Fragment  {

    GridView sad_gridview;

    /**
     * There are 75 paths: bus_01 to bus_50, then the business_ series. In that series only the
     * first name is zero-padded (business_01, then business_2 to business_25), and each string
     * must equal the asset file name exactly. Position 50 returns "Business/business_01.png".
     */
    String[] businessLogos={
            "Business/bus_01.png","Business/bus_02.png","Business/bus_03.png","Business/bus_04.png","Business/bus_05.png",
            "Business/bus_06.png","Business/bus_07.png","Business/bus_08.png","Business/bus_09.png","Business/bus_10.png",
            "Business/bus_11.png","Business/bus_12.png","Business/bus_13.png","Business/bus_14.png","Business/bus_15.png",
            "Business/bus_16.png","Business/bus_17.png","Business/bus_18.png","Business/bus_19.png","Business/bus_20.png",
            "Business/bus_21.png","Business/bus_22.png","Business/bus_23.png","Business/bus_24.png","Business/bus_25.png",
            "Business/bus_26.png","Business/bus_27.png","Business/bus_28.png","Business/bus_29.png","Business/bus_30.png",
            "Business/bus_31.png","Business/bus_32.png","Business/bus_33.png","Business/bus_34.png","Business/bus_35.png",
            "Business/bus_36.png","Business/bus_37.png","Business/bus_38.png","Business/bus_39.png","Business/bus_40.png",
            "Business/bus_41.png","Business/bus_42.png","Business/bus_43.png","Business/bus_44.png","Business/bus_45.png",
            "Business/bus_46.png","Business/bus_47.png","Business/bus_48.png","Business/bus_49.png","Business/bus_50.png",
            "Business/business_01.png","Business/business_2.png","Business/business_3.png","Business/business_4.png",
            "Business/business_5.png","Business/business_6.png","Business/business_7.png","Business/business_8.png",
            "Business/business_9.png","Business/business_10.png","Business/business_11.png","Business/business_12.png",
            "Business/business_13.png","Business/business_14.png","Business/business_15.png","Business/business_16.png",
            "Business/business_17.png","Business/business_18.png","Business/business_19.png","Business/business_20.png",
            "Business/business_21.png","Business/business_22.png","Business/business_23.png","Business/business_24.png",
            "Business/business_25.png"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.logos_fragment_layout,container,false);


        sad_gridview=view.findViewById(R.id.sad_gridview);
        // The adapter reports this array's length as its count and opens each path as an asset
        // when its cell is drawn.
        sad_gridview.setAdapter(new FragmentsGridAdapter(getActivity(),businessLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because grid and listener share one array, position is always a valid index
                // here.
                String logo = businessLogos[position];

                Intent i = new Intent();
                i.putExtra("LOGO_INDEX",logo);
                // The extra carries the asset path string, not a number. The caller gets it with
                // result code 2 once the activity closes.
                getActivity().setResult(2, i);
                // Finishing closes the picker, so the choice takes effect in one tap.
                getActivity().finish();

            }
        });

        return view;
    }
}
