/*
 * Test helper whose start method finds the app's launch intent through the package manager, loads
 * the activity class that the intent names, and builds that activity with Robolectric. Before
 * building, it sets the media info provider, so every MediaPlayer created during or after setup
 * reports the same length.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the manifest's launcher activity as the device would. Robolectric decodes no audio, so
 * every sound and track is given a length of TRACK_MILLIS in its stead.
 */
public final class Launcher {
    public static final int TRACK_MILLIS = 10000;

    private Launcher() {
    }

    public static ActivityController<? extends FragmentActivity> start() throws ClassNotFoundException {
        // The second MediaInfo argument is the preparation delay; 0 lets prepare finish without
        // advancing the clock.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends FragmentActivity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        // setup() runs the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(activity, intent).setup();
    }
}
