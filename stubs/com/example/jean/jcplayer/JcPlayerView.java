/*
 * Stand-in for the JcPlayer library, which no reachable registry serves: only the members this
 * project calls, written from those calls. A view that shows the track in play and streams it
 * through android.media.MediaPlayer, reporting to its listeners.
 */
package com.example.jean.jcplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends TextView and shows only the current title, unlike the library's JcPlayerView, which is a
 * LinearLayout with its own play, pause, previous, next and seek controls.
 */
public class JcPlayerView extends TextView {

    public interface OnInvalidPathListener {
        void onPathError(JcAudio jcAudio);
    }

    public interface JcPlayerViewStatusListener {
        void onPausedStatus(JcStatus jcStatus);

        void onContinueAudioStatus(JcStatus jcStatus);

        void onPlayingStatus(JcStatus jcStatus);

        void onTimeChangedStatus(JcStatus jcStatus);

        void onCompletedAudioStatus(JcStatus jcStatus);

        void onPreparedAudioStatus(JcStatus jcStatus);
    }

    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 1;
    private static final long TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<JcAudio> playlist = new ArrayList<>();
    private OnInvalidPathListener invalidPathListener;
    private JcPlayerViewStatusListener statusListener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            statusListener.onTimeChangedStatus(status());
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPlaylist(List<JcAudio> playlist) {
        this.playlist = playlist;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void registerInvalidPathListener(OnInvalidPathListener listener) {
        invalidPathListener = listener;
    }

    public void registerStatusListener(JcPlayerViewStatusListener listener) {
        statusListener = listener;
    }

    /** Stops what plays, then streams jcAudio from its path and starts it once prepared. */
    public void playAudio(JcAudio jcAudio) {
        handler.removeCallbacks(tick);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    statusListener.onPreparedAudioStatus(status());
                    statusListener.onPlayingStatus(status());
                    handler.postDelayed(tick, TICK_MILLIS);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(tick);
                    statusListener.onCompletedAudioStatus(status());
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    handler.removeCallbacks(tick);
                    invalidPathListener.onPathError(current);
                    return true;
                }
            });
        } else {
            mediaPlayer.reset();
        }
        current = jcAudio;
        setText(jcAudio.getTitle());
        try {
            mediaPlayer.setDataSource(jcAudio.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            invalidPathListener.onPathError(jcAudio);
        }
    }

    /** Posts a notification that names the track in the player. */
    public void createNotification() {
        if (current == null) {
            return;
        }
        NotificationManager manager = getContext().getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        manager.notify(NOTIFICATION_ID, new Notification.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(current.getTitle())
                .build());
    }

    /** Releases the player, stops the reports and removes the notification. */
    public void kill() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        current = null;
        getContext().getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }

    private JcStatus status() {
        return new JcStatus(current, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }
}
