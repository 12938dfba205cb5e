/*
 * Runs once for each of pages 0 to 3: each run launches the activity, moves the pager to the page,
 * and takes that page's fragment by exact class together with its view. Tiles img1 to img8 and
 * bars Vol1 to Vol8 are looked up by resource name through id. tap works out which players a click
 * started by comparing the players in STARTED state before and after the click, across every
 * player the create listener recorded. pictureOf reads the resource id that a tile's background
 * was created from, so a change of picture shows as a change of id.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;

import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.FourFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.OneFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.SixFragment;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.ThreeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/** Each of the four mixer pages, reached through the launcher activity's pager. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MixerPagesTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "page {0}")
    public static List<Object[]> pages() {
        // Each row is one run: the pager position and the fragment class expected there; the name
        // shows the position.
        return Arrays.asList(new Object[][]{
                {0, OneFragment.class}, {1, ThreeFragment.class}, {2, FourFragment.class}, {3, SixFragment.class}});
    }

    private final int page;
    private final Class<?> pageClass;
    private final List<MediaPlayer> players = new ArrayList<>();
    private Fragment fragment;
    private View view;

    public MixerPagesTest(int page, Class<?> pageClass) {
        this.page = page;
        this.pageClass = pageClass;
    }

    @Before
    public void openPage() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        FragmentActivity activity = Launcher.start().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown.getClass() == pageClass).findFirst().get();
        view = fragment.getView();
    }

    @Test
    public void eachTilePlaysAndPausesItsOwnSound() {
        List<MediaPlayer> started = new ArrayList<>();
        for (int n = 1; n <= 8; n++) {
            View tile = view.findViewById(id("img" + n));
            View bar = view.findViewById(id("Vol" + n));
            int picture = pictureOf(tile);
            List<MediaPlayer> playing = tap(tile);
            // Each tap must bring exactly one new player into STARTED.
            assertEquals("tile " + n + " starts one sound", 1, playing.size());
            started.add(playing.get(0));
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertNotEquals(picture, pictureOf(tile));

            // A second click is expected to pause the sound, hide the bar and bring back the first
            // picture.
            tile.performClick();
            assertFalse(started.get(n - 1).isPlaying());
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals(picture, pictureOf(tile));
            // A third click restarts the sound, so all eight are playing when the loop ends, which
            // the final set comparison requires.
            tile.performClick();
        }
        assertEquals("all eight play together", new HashSet<>(started), new HashSet<>(playing()));
    }

    @Test
    public void eachBarSetsItsOwnSoundsVolume() {
        for (int n = 1; n <= 8; n++) {
            MediaPlayer player = tap(view.findViewById(id("img" + n))).get(0);
            ((SeekBar) view.findViewById(id("Vol" + n))).setProgress(40);
            assertEquals(0.4f, shadowOf(player).getLeftVolume(), 1e-6);
            assertEquals(0.4f, shadowOf(player).getRightVolume(), 1e-6);
        }
    }

    @Test
    public void aNewViewReleasesTheOldSoundsAndItsFirstTapPlays() {
        MediaPlayer old = tap(view.findViewById(R.id.img1)).get(0);
        // The pager detaches a page beyond its offscreen limit and attaches it again on return.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());

        view = fragment.getView();
        // The first tap on the rebuilt view must start exactly one sound, so the new tiles begin
        // in the not-playing state.
        assertEquals(1, tap(view.findViewById(R.id.img1)).size());
        assertEquals(View.VISIBLE, view.findViewById(R.id.Vol1).getVisibility());
    }

    /** Taps the tile and returns the sounds that it started. */
    private List<MediaPlayer> tap(View tile) {
        List<MediaPlayer> before = playing();
        tile.performClick();
        List<MediaPlayer> started = playing();
        // removeAll drops the players that were already playing; a tap that pauses therefore
        // returns an empty list.
        started.removeAll(before);
        return started;
    }

    private List<MediaPlayer> playing() {
        return players.stream().filter(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED)
                .collect(Collectors.toList());
    }

    private int id(String name) {
        // getIdentifier returns 0 when no id has this name.
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    private static int pictureOf(View tile) {
        // Pictures are compared by the resource id each drawable was loaded from, not by their
        // pixels.
        return shadowOf(tile.getBackground()).getCreatedFromResId();
    }
}
