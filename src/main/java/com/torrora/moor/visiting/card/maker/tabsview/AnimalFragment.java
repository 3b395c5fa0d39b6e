/*
 * Shows the bundled animal images in a tappable grid and returns the tapped one to the hosting
 * activity. The GridView is filled from animalLogos through FragmentsGridAdapter, and a tap looks
 * its position up in that array, puts the path in a result Intent and finishes the activity.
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

public class AnimalFragment extends Fragment  {

    GridView sad_gridview;

    /**
     * There are 27 paths, and they are not in numeric order: position 0 is anim_18 and position 6
     * is anim_01. Moving an entry moves both its cell and the path that a tap on that cell
     * returns.
     */
    String[] animalLogos={
            "Animals/anim_18.png","Animals/anim_19.png","Animals/anim_20.png","Animals/anim_21.png",
            "Animals/anim_22.png","Animals/anim_23.png","Animals/anim_01.png","Animals/anim_02.png",
            "Animals/anim_03.png","Animals/anim_04.png","Animals/anim_05.png","Animals/anim_06.png",
            "Animals/anim_07.png","Animals/anim_08.png","Animals/anim_12.png","Animals/anim_13.png",
            "Animals/anim_14.png","Animals/anim_15.png","Animals/anim_16.png","Animals/anim_17.png",
            "Animals/anim_09.png","Animals/anim_10.png","Animals/anim_11.png","Animals/anim_24.png",
            "Animals/anim_25.png","Animals/anim_26.png","Animals/anim_27.png"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.logos_fragment_layout,container,false);


        sad_gridview=view.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmentsGridAdapter(getActivity(),animalLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position and array index line up because the adapter was built from this
                // same array.
                String logo = animalLogos[position];

                Intent i = new Intent();
                i.putExtra("LOGO_INDEX",logo);
                // The value under "LOGO_INDEX" is the path string itself, and it is set before
                // finish so the caller receives it.
                getActivity().setResult(2, i);
                getActivity().finish();

            }
        });

        return view;
    }
}
