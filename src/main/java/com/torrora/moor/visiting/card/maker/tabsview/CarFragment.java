/*
 * Shows the bundled car images in a tappable grid and returns the chosen asset path to the hosting
 * activity. A tap maps the grid position into carLogos, sets it as a result with code 2 and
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

public class CarFragment extends Fragment  {

    GridView sad_gridview;

    /**
     * There are six entries. The trailing comma after the last one is legal in a Java array
     * initializer and adds no element, so the adapter reports a count of 6.
     */
    String[] carLogos={
            "Car/car_01.png","Car/car_02.png","Car/car_03.png",
            "Car/car_04.png","Car/car_05.png","Car/car_06.png",
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.logos_fragment_layout,container,false);


        sad_gridview=view.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmentsGridAdapter(getActivity(),carLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 5 yields "Car/car_06.png", the last cell.
                String logo = carLogos[position];

                Intent i = new Intent();
                i.putExtra("LOGO_INDEX",logo);
                getActivity().setResult(2, i);
                getActivity().finish();

            }
        });

        return view;
    }
}
