/*
 * Shows a list of remote audio tracks and plays them through a JcPlayerView. onCreateView builds
 * the track list, hands it to the player as its playlist, registers this fragment for the player's
 * callbacks, and then builds the list adapter from that playlist. Tapping a row plays that track
 * and records its index in choser. When a track completes, the same index is played again, so the
 * chosen track repeats. Time-change callbacks pass through updateProgress, which computes the
 * played fraction on the UI thread and gives it to the adapter. Pausing the fragment asks the
 * player for its notification, and destroying the view kills the player.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;
import com.example.jean.jcplayer.JcStatus;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.R;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.activity.AudioAdapter;

import java.util.ArrayList;

/**
 * Registers itself with the player for invalid-path and status callbacks; only the time-changed
 * and completed callbacks do anything.
 */
public class SevenFragment extends Fragment implements JcPlayerView.OnInvalidPathListener, JcPlayerView.JcPlayerViewStatusListener {
    View view;
    private AudioAdapter audioAdapter;
    private RecyclerView recyclerView;
    private JcPlayerView player;
    /**
     * Rebuilt on each onCreateView. The order in which tracks are added becomes the playlist
     * order, so the adapter's positions index straight into it.
     */
    ArrayList<JcAudio> jcAudios;
    /**
     * Index of the last tapped row, used by onCompletedAudioStatus. It stays 0 until a row is
     * tapped, so before any tap a completion replays the first entry.
     */
    int choser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_seven, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        player = view.findViewById(R.id.jcplayer);

        // Fourteen entries, each made from a display title and a remote URL.
        jcAudios = new ArrayList<>();
        jcAudios.add(JcAudio.createFromURL("Daily-Meditation-Monday","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2F3D-Sound-Daily-Meditation-Monday-20-Minutes-Preview.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Deep-Relaxing-01","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FDeep-Relaxing-01-Preview.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Healing-Dream-Songs-06","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FHealing-Dream-Songs-06-Preview.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Healing-Dream-Songs-07","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FHealing-Dream-Songs-07-Preview.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("45-Min-Relaxing","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-45-Min-Relaxing.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Daily-Meditation-Saturday-20","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Daily-Meditation-Saturday-20-Minutes.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Daily-Meditation-Thursday-40","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Daily-Meditation-Thursday-40-Minutes.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Daily-Meditation-Wednesday","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Daily-Meditation-Wednesday.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Lounge-06","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Lounge-06.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Meditation-11","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Meditation-11.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Relaxing-10","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Relaxing-10.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Singing-Bowls-High-Tone-40","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Singing-Bowls-High-Tone-40-Minutes.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Soundscape-03","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Soundscape-03.MP3?alt=media&token=DOWNLOAD_TOKEN"));
        jcAudios.add(JcAudio.createFromURL("Yoga-11","https://storage.example/o/Relaxing%20Sounds%2FMind%20Relaxing%20Long%20Sounds%2FPreview-Yoga-11.MP3?alt=media&token=DOWNLOAD_TOKEN"));



        // initPlaylist must run before adapterSetup, because the adapter is built from
        // player.getMyPlaylist(), not from jcAudios directly.
        player.initPlaylist(jcAudios);
        player.registerInvalidPathListener(this);
        player.registerStatusListener(this);
        adapterSetup();
        return view;
    }
    protected void adapterSetup() {
        // The adapter and the player share one playlist, so the row positions reported to the
        // listeners match the player's indices.
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // choser is stored before playback starts, so the completion callback repeats the
                // track the user picked.
                choser = position ;
                player.playAudio(player.getMyPlaylist().get(position));

            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                // Only shows a toast; neither the playlist nor the list changes.
                Toast.makeText(getContext(), "Delete song at position " + position, Toast.LENGTH_SHORT).show();
            }
        });

        // Vertical and not reversed, so the rows appear in playlist order from top to bottom.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause of the fragment, so the player's notification is requested
        // whenever the screen goes to the background.
        player.createNotification();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player belongs to this view; the next onCreateView finds a new player view and gives
        // it a new playlist.
        player.kill();
    }
    @Override
    public void onPathError(JcAudio jcAudio) {
        // Reports the failing entry's path in a long toast; the playlist is left as it is.
        Toast.makeText(getContext(), jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPausedStatus(JcStatus jcStatus) {

    }

    @Override
    public void onContinueAudioStatus(JcStatus jcStatus) {

    }

    @Override
    public void onPlayingStatus(JcStatus jcStatus) {

    }

    @Override
    public void onTimeChangedStatus(JcStatus jcStatus) {
        // Each time tick refreshes the progress shown in the list.
        updateProgress(jcStatus);
    }
    @Override
    public void onCompletedAudioStatus(JcStatus jcStatus) {
        // Replay the last chosen track when it finishes
        player.playAudio(player.getMyPlaylist().get(choser));
        // After the replay is requested, the completed status still updates the list, so the row
        // shows the finished position of the track that just ended.
        updateProgress(jcStatus);
    }

    @Override
    public void onPreparedAudioStatus(JcStatus jcStatus) {

    }
    private void updateProgress(final JcStatus jcStatus) {
        // The work is posted to the UI thread because the adapter changes views, and views may
        // only be touched on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Computes the fraction remaining and then flips it to the fraction played. For
                // example, with a duration of 200000 and a position of 50000, the remaining
                // fraction is 150000 / 200000 = 0.75, and 1 - 0.75 = 0.25 is passed to the
                // adapter.
                float progress = (float) (jcStatus.getDuration() - jcStatus.getCurrentPosition()) / jcStatus.getDuration();
                progress = 1 - progress;
                audioAdapter.updateProgress(jcStatus.getJcAudio(), progress);
            }
        });
    }

}
