/*
 * Builds a ViewPager whose adapter creates one logo fragment per tab by position and labels each
 * tab from titles. The page count also comes from titles, so titles and the switch must stay in
 * the same order.
 */
package com.torrora.moor.visiting.card.maker.tabsview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torrora.moor.visiting.card.maker.R;

/**
 * Logo picker: one tab per logo group. The tapped logo's fragment sets result 2 with its asset path
 * as LOGO_INDEX and finishes this activity.
 */
public class Logos extends AppCompatActivity {

    final String[] titles = {"Alphabet", "Animal", "Art", "Business", "Car", "Food"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logos);
        ViewPager pager = findViewById(R.id.logos_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so
        // isResumed tells which tab's grid is on screen.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a new fragment only when it holds none for that
                // position yet.
                switch (position) {
                    case 0:
                        return new AlphabetFragment();
                    case 1:
                        return new AnimalFragment();
                    case 2:
                        return new ArtFragment();
                    case 3:
                        return new BusinessFragment();
                    case 4:
                        return new CarFragment();
                    // Position 5, and any higher one, falls through to the food fragment.
                    default:
                        return new FoodFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
