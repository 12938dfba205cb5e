/*
 * Builds the launcher screen: it reads the page titles from a string array, finds the ViewPager in
 * the layout and gives it a FragmentPagerAdapter. The adapter takes its page count and tab titles
 * from that array, while the fragment class for each position is fixed in getItem. The array and
 * the switch must therefore list the same number of pages in the same order. The offscreen limit
 * is tied to the same array, so every page stays alive however many titles there are.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.R;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.FourFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.OneFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.SevenFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.SixFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.ThreeFragment;

/**
 * Launcher screen: a pager with a title strip over the five pages of sounds.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager pager = findViewById(R.id.pager);
        // Every page builds its players with its view, so all views stay alive: a rebuilt view
        // would leave its sounds playing with no tile to pause them.
        pager.setOffscreenPageLimit(titles.length - 1);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // a position and reuses the stored one afterwards, so getItem must build a new instance
        // each time.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new OneFragment();
                    case 1:
                        return new ThreeFragment();
                    case 2:
                        return new FourFragment();
                    case 3:
                        return new SixFragment();
                    // Every position from 4 upwards lands here; with five titles only position 4
                    // does, but a longer title array would give each extra page a SevenFragment.
                    default:
                        return new SevenFragment();
                }
            }

            @Override
            public int getCount() {
                // Five titles give five pages, at positions 0 to 4.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
