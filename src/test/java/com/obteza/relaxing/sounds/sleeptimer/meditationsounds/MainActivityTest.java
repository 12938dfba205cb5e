/*
 * Checks, through the launcher activity, that the pager offers five pages in a fixed order of
 * fragment classes, each with its view placed inside the pager. It also checks that a sound
 * started on the first page keeps playing after a visit to the last page, and that the same tile
 * can still pause it. Each page's fragment is fetched with instantiateItem between startUpdate and
 * finishUpdate, which returns the fragment the pager already holds for that position. Players are
 * recorded by a create listener that is set before launch.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.FourFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.OneFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.SevenFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.SixFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.ThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsFivePagesAndASoundStaysPausableAcrossThem() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        FragmentActivity activity = Launcher.start().get();
        ViewPager pager = activity.findViewById(R.id.pager);

        Class<?>[] pages = {OneFragment.class, ThreeFragment.class, FourFragment.class, SixFragment.class, SevenFragment.class};
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(pages.length, adapter.getCount());
        Fragment[] shown = new Fragment[pages.length];
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // instantiateItem must sit between startUpdate and finishUpdate; for a page that was
            // already added, it returns the existing fragment, whose view is checked below.
            adapter.startUpdate(pager);
            shown[i] = (Fragment) adapter.instantiateItem(pager, i);
            adapter.finishUpdate(pager);
            assertEquals(pages[i], shown[i].getClass());
            assertEquals(pager, shown[i].getView().getParent());
            assertEquals(i, pager.getCurrentItem());
        }

        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        View tile = shown[0].getView().findViewById(R.id.img1);
        tile.performClick();
        // The started sound is found as the only player in the playing state; get throws if no
        // player started.
        MediaPlayer waves = players.stream().filter(MediaPlayer::isPlaying).findFirst().get();
        // Page 4 is four pages away, and the offscreen limit is the title count minus one, which
        // is 4, so page 0's view and its tile survive the trip.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waves.isPlaying());
        // A second click on the same tile is expected to pause the sound.
        tile.performClick();
        assertFalse(waves.isPlaying());
    }
}
