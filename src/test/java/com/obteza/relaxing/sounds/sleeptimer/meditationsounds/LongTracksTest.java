/*
 * Drives the pager's last page through the launcher activity and checks its track list and player.
 * Before each test, a create listener records every MediaPlayer in the order it is made, the pager
 * jumps to position 4, and the list and the player view's playlist are looked up. Tests treat the
 * newest recorded player as the one in use. The helpers row, tap and progress scroll the list so
 * that a holder exists, then click it or read it. idle then drains the main looper, and it also
 * advances Robolectric's clock, so playback positions and the player's timed reports move forward.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments.SevenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The long-tracks page, the launcher activity's last page. */
@RunWith(RobolectricTestRunner.class)
public class LongTracksTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<? extends FragmentActivity> controller;
    private RecyclerView list;
    private List<JcAudio> tracks;

    @Before
    public void openLastPage() throws Exception {
        // Set before Launcher.start, so players made while the page is being built are recorded
        // too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Launcher.start();
        ViewPager pager = controller.get().findViewById(R.id.pager);
        // false skips the smooth scroll, so the page changes at once; the idle after it lets the
        // page's views settle.
        pager.setCurrentItem(4, false);
        idle(Duration.ZERO);
        list = controller.get().findViewById(R.id.recyclerView);
        // Titles and paths are compared with the playlist the page handed to the player view.
        tracks = ((JcPlayerView) controller.get().findViewById(R.id.jcplayer)).getMyPlaylist();
    }

    @Test
    public void listsFourteenTitlesAndATappedRowPlaysAndFillsItsOwnRow() {
        assertEquals(14, list.getAdapter().getItemCount());
        for (int position = 0; position < 14; position++) {
            assertEquals(tracks.get(position).getTitle(), ((TextView) row(position).findViewById(R.id.title)).getText());
        }

        tap(2);
        // The newest recorded player is taken as the one that this tap used.
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(tracks.get(2).getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // Three seconds let the timed reports run, so row 2's bar moves; row 3 has not played and
        // must still read 0.
        idle(Duration.ofSeconds(3));
        assertTrue(progress(2) > 0);
        assertEquals(0, progress(3));

        tap(3);
        // The same player object now holds track 3's path, so a second tap is expected to reuse
        // the player and not create a new one.
        assertEquals(DataSource.toDataSource(tracks.get(3).getPath()), shadowOf(player).getDataSource());
        idle(Duration.ofSeconds(3));
        assertTrue(progress(3) > 0);
    }

    @Test
    public void anEndedTrackPlaysTheLastTappedTrackAgain() {
        tap(5);
        MediaPlayer player = players.get(players.size() - 1);
        // Half a second past the track's length, completion has run; the assertions expect the
        // same path playing again from before its end.
        idle(Duration.ofMillis(Launcher.TRACK_MILLIS + 500));
        assertEquals(DataSource.toDataSource(tracks.get(5).getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() < Launcher.TRACK_MILLIS);
    }

    @Test
    public void deleteOnlyToastsAndAnUnplayablePathToastsItsPath() {
        row(4).findViewById(R.id.delete).performClick();
        assertEquals("Delete song at position 4", ShadowToast.getTextOfLatestToast());
        // Deleting is expected only to toast; the row count stays at 14.
        assertEquals(14, list.getAdapter().getItemCount());

        // addException makes setDataSource throw for this path, which leads to the invalid-path
        // report and the toast checked below.
        ShadowMediaPlayer.addException(DataSource.toDataSource(tracks.get(0).getPath()), new IOException());
        tap(0);
        assertEquals(tracks.get(0).getPath() + " with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingPostsTheNotificationAndClosingKillsThePlayer() {
        tap(1);
        MediaPlayer player = players.get(players.size() - 1);
        NotificationManager manager = controller.get().getSystemService(NotificationManager.class);

        // Pausing the activity is expected to post exactly one notification, titled with the
        // playing track.
        controller.pause();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(tracks.get(1).getTitle(), shadowOf(posted.get(0)).getContentTitle());

        // After stop and destroy, no notification may remain and the player must be released,
        // which is the END state.
        controller.stop().destroy();
        assertEquals(0, shadowOf(manager).size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aNewViewKillsTheOldPlayer() {
        tap(1);
        MediaPlayer player = players.get(players.size() - 1);
        Fragment page = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof SevenFragment).findFirst().get();
        // Detaching and then attaching rebuilds the page's view, as the pager does for pages
        // beyond its offscreen limit.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private View row(int position) {
        list.scrollToPosition(position);
        idle(Duration.ZERO);
        // Without the scroll and the layout pass, a row off screen has no holder, and
        // findViewHolderForAdapterPosition returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position) {
        row(position).performClick();
        idle(Duration.ZERO);
    }

    private int progress(int position) {
        return ((ProgressBar) row(position).findViewById(R.id.progress)).getProgress();
    }

    private static void idle(Duration duration) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // idleFor moves the clock and runs the tasks due in that span; the second idle runs
        // whatever those tasks posted for now.
        looper.idleFor(duration);
        looper.idle();
    }
}
