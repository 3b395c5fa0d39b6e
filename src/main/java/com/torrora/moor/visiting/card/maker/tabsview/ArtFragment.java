/*
 * Shows the bundled art images in a tappable grid and returns the chosen asset path to the hosting
 * activity. onCreateView inflates the shared logos layout, backs its GridView with a
 * FragmentsGridAdapter over artLogos, and a tap sends the path at that position back with result
 * code 2 before finishing.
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

public class ArtFragment extends Fragment  {

    GridView sad_gridview;

    /**
     * There are 75 paths: art_1 to art_9 followed by art_01 to art_66. Names such as art_1 and
     * art_01 are different strings, so each must match its own asset file exactly; a path that
     * opens nothing gives a blank cell.
     */
    String[] artLogos={
            "Art/art_1.png","Art/art_2.png","Art/art_3.png","Art/art_4.png","Art/art_5.png","Art/art_6.png","Art/art_7.png","Art/art_8.png","Art/art_9.png",
            "Art/art_01.png","Art/art_02.png","Art/art_03.png","Art/art_04.png","Art/art_05.png","Art/art_06.png","Art/art_07.png","Art/art_08.png",
            "Art/art_09.png","Art/art_10.png","Art/art_11.png","Art/art_12.png","Art/art_13.png","Art/art_14.png","Art/art_15.png","Art/art_16.png",
            "Art/art_17.png","Art/art_18.png","Art/art_19.png","Art/art_20.png","Art/art_21.png","Art/art_22.png","Art/art_23.png","Art/art_24.png",
            "Art/art_25.png","Art/art_26.png","Art/art_27.png","Art/art_28.png","Art/art_29.png","Art/art_30.png","Art/art_31.png","Art/art_32.png",
            "Art/art_33.png","Art/art_34.png","Art/art_35.png","Art/art_36.png","Art/art_37.png","Art/art_38.png","Art/art_39.png","Art/art_40.png",
            "Art/art_41.png","Art/art_42.png","Art/art_43.png","Art/art_44.png","Art/art_45.png","Art/art_46.png","Art/art_47.png","Art/art_48.png",
            "Art/art_49.png","Art/art_50.png","Art/art_51.png","Art/art_52.png","Art/art_53.png","Art/art_54.png","Art/art_55.png","Art/art_56.png",
            "Art/art_57.png","Art/art_58.png","Art/art_59.png","Art/art_60.png","Art/art_61.png","Art/art_62.png","Art/art_63.png","Art/art_64.png",
            "Art/art_65.png","Art/art_66.png"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.logos_fragment_layout,container,false);


        sad_gridview=view.findViewById(R.id.sad_gridview);
        // The hosting activity is the adapter's Context, which it uses to open these assets.
        sad_gridview.setAdapter(new FragmentsGridAdapter(getActivity(),artLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 9 yields "Art/art_01.png", the first entry after the nine unpadded
                // names.
                String logo = artLogos[position];

                Intent i = new Intent();
                i.putExtra("LOGO_INDEX",logo);
                // Result code 2 and the "LOGO_INDEX" key are what the calling activity reads back.
                // setResult has to come before finish for the result to be delivered.
                getActivity().setResult(2, i);
                getActivity().finish();

            }
        });

        return view;
    }
}
