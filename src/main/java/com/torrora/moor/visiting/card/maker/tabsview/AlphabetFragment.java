/*
 * Shows the bundled letter images in a tappable grid and hands the chosen one back to the hosting
 * activity. onCreateView fills the GridView from alphabetLogos through FragmentsGridAdapter, and a
 * tap maps the grid position back into that same array.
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

public class AlphabetFragment extends Fragment  {

    GridView sad_gridview;

    /**
     * These are asset-relative paths, and the grid shows them in array order: the cells run f, g,
     * a, h and so on, so position 2 yields "Alphabets/alpha_a.png".
     */
    String[] alphabetLogos={
            "Alphabets/alpha_f.png","Alphabets/alpha_g.png","Alphabets/alpha_a.png",
            "Alphabets/alpha_h.png","Alphabets/alpha_i.png","Alphabets/alpha_j.png",
            "Alphabets/alpha_k.png","Alphabets/alpha_l.png","Alphabets/alpha_m.png",
            "Alphabets/alpha_n.png","Alphabets/alpha_o.png","Alphabets/alpha_b.png",
            "Alphabets/alpha_c.png","Alphabets/alpha_d.png","Alphabets/alpha_e.png",
            "Alphabets/alpha_p.png","Alphabets/alpha_q.png","Alphabets/alpha_r.png",
            "Alphabets/alpha_s.png","Alphabets/alpha_t.png","Alphabets/alpha_u.png",
            "Alphabets/alpha_v.png","Alphabets/alpha_w.png","Alphabets/alpha_x.png",
            "Alphabets/alpha_y.png","Alphabets/alpha_z.png"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.logos_fragment_layout,container,false);


        sad_gridview=view.findViewById(R.id.sad_gridview);
        sad_gridview.setAdapter(new FragmentsGridAdapter(getActivity(),alphabetLogos));
        sad_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's count is this array's length, so position always indexes one of
                // its 26 entries.
                String logo = alphabetLogos[position];

                Intent i = new Intent();
                i.putExtra("LOGO_INDEX",logo);
                // The result is set before finish so that the caller receives result code 2 with
                // the path under "LOGO_INDEX".
                getActivity().setResult(2, i);
                getActivity().finish();

            }
        });

        return view;
    }
}
