/*
 * Builds a screen of eight sound channels, each an image that toggles a looping audio clip and a
 * seek bar that sets that clip's volume. onCreateView inflates the layout, creates one MediaPlayer
 * per clip, and attaches a click listener to each image and a change listener to each bar. The
 * listeners share the players and the ch1–ch8 flags through the fragment's fields. Channels are
 * independent, so any number of clips can play at once and mix. onDestroyView releases every
 * player and resets the flags, so the players last only as long as the view built with them.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.R;

/**
 * All channel state sits in parallel numbered fields. Channel N uses imgN, VolN, chN and the
 * player whose suffix is N-1 (mediaPlayer for channel 1), so a change to one channel must touch
 * each of these together.
 */
public class ThreeFragment extends Fragment {
/**
 * The image views act as toggle buttons. Each background switches between a plain and a pressed
 * drawable to show whether that channel is playing.
 */
ImageView img1,img2,img3,img4,img5,img6,img7,img8;
/**
 * Per-channel volume bars. A bar is made visible when its channel starts and is set to GONE when
 * it pauses, so it takes no layout space while hidden.
 */
SeekBar Vol1,Vol2,Vol3,Vol4,Vol5,Vol6,Vol7,Vol8;
TextView text;
 /**
  * One player per clip, created in onCreateView and released in onDestroyView. A player may be
  * used only between those two calls.
  */
 private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer1;
    private MediaPlayer mediaPlayer2;
    private MediaPlayer mediaPlayer3;
    private MediaPlayer mediaPlayer4;
    private MediaPlayer mediaPlayer5;
    private MediaPlayer mediaPlayer6;
    private MediaPlayer mediaPlayer7;
    View view;
    /**
     * Play flags, one per channel: 1 means stopped or paused, and 2 means playing. Each click
     * listener reads its flag to choose start or pause and then flips it, so the flag must stay in
     * step with the player.
     */
    int ch1=1,ch2=1,ch3=1,ch4=1,ch5=1,ch6=1,ch7=1,ch8=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_three, container, false);
        // Views are looked up on the inflated layout itself, since that layout becomes the
        // fragment's view only when this method returns it.
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        img4 = view.findViewById(R.id.img4);
        img5 = view.findViewById(R.id.img5);
        img6 = view.findViewById(R.id.img6);
        img7 = view.findViewById(R.id.img7);
        img8 = view.findViewById(R.id.img8);
        Vol1=view.findViewById(R.id.Vol1);
        Vol2=view.findViewById(R.id.Vol2);
        Vol3=view.findViewById(R.id.Vol3);
        Vol4=view.findViewById(R.id.Vol4);
        Vol5=view.findViewById(R.id.Vol5);
        Vol6=view.findViewById(R.id.Vol6);
        Vol7=view.findViewById(R.id.Vol7);
        Vol8=view.findViewById(R.id.Vol8);
        // Players are built here rather than in onCreate because onDestroyView releases them. A
        // view built again runs this method again and gets fresh players.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.chineseflute);
        // Looping makes the clip repeat without end, so a channel plays until its image is tapped
        // again or the view is destroyed.
        mediaPlayer.setLooping(true);
        // mediaPlayer1 feeds channel 2 (img2, Vol2, ch2). Each later player is likewise one index
        // behind its channel.
        mediaPlayer1 = MediaPlayer.create(getContext(), R.raw.ritual);
        mediaPlayer1.setLooping(true);
        mediaPlayer2 = MediaPlayer.create(getContext(), R.raw.taiko);
        mediaPlayer2.setLooping(true);
        mediaPlayer3 = MediaPlayer.create(getContext(), R.raw.om);
        mediaPlayer3.setLooping(true);
        mediaPlayer4 = MediaPlayer.create(getContext(), R.raw.duduk);
        mediaPlayer4.setLooping(true);
        mediaPlayer5 = MediaPlayer.create(getContext(), R.raw.windchimes);
        mediaPlayer5.setLooping(true);
        mediaPlayer6 = MediaPlayer.create(getContext(), R.raw.tibetansilverbells);
        mediaPlayer6.setLooping(true);
        mediaPlayer7 = MediaPlayer.create(getContext(), R.raw.tibetanbowl);
        mediaPlayer7.setLooping(true);
//        channel1
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch1==1){
                    ch1=2;
                    mediaPlayer.start(); // no need to call prepare(); create() does that for you
                    Vol1.setVisibility(View.VISIBLE);
                    img1.setBackgroundResource(R.drawable.chinessflutepressed);
                }
                else {
                    ch1=1;
                    // pause() keeps the playback position, so the next tap resumes the clip where
                    // it stopped rather than from the beginning.
                    mediaPlayer.pause();
                    // Hiding the bar leaves its progress and the volume already set on the player
                    // unchanged, so resuming plays at the last chosen level.
                    Vol1.setVisibility(View.GONE);
                    img1.setBackgroundResource(R.drawable.chinessflute);
                }
            }
        });
        // Channels 2 to 8 repeat the same toggle with their own flag, player, bar and drawables.
        // None of them touches another channel, so several clips can play together.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch2==1){
                    ch2=2;
                    mediaPlayer1.start(); // no need to call prepare(); create() does that for you
                    Vol2.setVisibility(View.VISIBLE);
                    img2.setBackgroundResource(R.drawable.ritualpressed);

                }
                else {
                    ch2=1;
                    mediaPlayer1.pause();
                    Vol2.setVisibility(View.GONE);
                    img2.setBackgroundResource(R.drawable.ritual);
                }
            }
        });
        // Channel 3 toggles mediaPlayer2 and shows or hides Vol3.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch3==1){
                    ch3=2;
                    mediaPlayer2.start(); // no need to call prepare(); create() does that for you
                    Vol3.setVisibility(View.VISIBLE);
                    img3.setBackgroundResource(R.drawable.tiakopressed);
                }
                else {
                    ch3=1;
                    mediaPlayer2.pause();
                    Vol3.setVisibility(View.GONE);
                    img3.setBackgroundResource(R.drawable.taiko);
                }
            }
        });
        // Channel 4 toggles mediaPlayer3 and shows or hides Vol4.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch4==1){
                    ch4=2;
                    mediaPlayer3.start(); // no need to call prepare(); create() does that for you
                    Vol4.setVisibility(View.VISIBLE);
                    img4.setBackgroundResource(R.drawable.omepressed);
                }
                else {
                    ch4=1;
                    mediaPlayer3.pause();
                    Vol4.setVisibility(View.GONE);
                    img4.setBackgroundResource(R.drawable.ome);
                }
            }
        });
        // Channel 5 toggles mediaPlayer4 and shows or hides Vol5.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch5==1){
                    ch5=2;
                    mediaPlayer4.start(); // no need to call prepare(); create() does that for you
                    Vol5.setVisibility(View.VISIBLE);
                    img5.setBackgroundResource(R.drawable.dukectpressed);
                }
                else {
                    ch5=1;
                    mediaPlayer4.pause();
                    Vol5.setVisibility(View.GONE);
                    img5.setBackgroundResource(R.drawable.dukect);
                }
            }
        });
        // Channel 6 toggles mediaPlayer5 and shows or hides Vol6.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch6==1){
                    ch6=2;
                    mediaPlayer5.start(); // no need to call prepare(); create() does that for you
                    Vol6.setVisibility(View.VISIBLE);
                    img6.setBackgroundResource(R.drawable.windchimespressed);
                }
                else {
                    ch6=1;
                    mediaPlayer5.pause();
                    Vol6.setVisibility(View.GONE);
                    img6.setBackgroundResource(R.drawable.windchimies);
                }
            }
        });
        // Channel 7 toggles mediaPlayer6 and shows or hides Vol7.
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch7==1){
                    ch7=2;
                    mediaPlayer6.start(); // no need to call prepare(); create() does that for you
                    Vol7.setVisibility(View.VISIBLE);
                    img7.setBackgroundResource(R.drawable.bellpressed);
                }
                else {
                    ch7=1;
                    mediaPlayer6.pause();
                    Vol7.setVisibility(View.GONE);
                    img7.setBackgroundResource(R.drawable.bell);
                }
            }
        });
        // Channel 8 toggles mediaPlayer7 and shows or hides Vol8.
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch8==1){
                    ch8=2;
                    mediaPlayer7.start(); // no need to call prepare(); create() does that for you
                    Vol8.setVisibility(View.VISIBLE);
                    img8.setBackgroundResource(R.drawable.tabitanbowlpressed);
                }
                else {
                    ch8=1;
                    mediaPlayer7.pause();
                    Vol8.setVisibility(View.GONE);
                    img8.setBackgroundResource(R.drawable.tabitanbowl);
                }
            }
        });
        // Volume for channel 1. The progress is divided by 100 and sent to both stereo sides, so
        // progress 50 gives 0.5f left and right. Progress 0 silences the clip while it keeps
        // playing. The same scale applies to every bar below.
        Vol1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a progress value set from code changes the volume just
                // as a drag does.
                mediaPlayer.setVolume(progress / 100f, progress / 100f);

            }
            // The empty touch callbacks are required by the interface. Volume follows every
            // progress change rather than only the end of a drag.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Vol2 drives mediaPlayer1, keeping the one-index offset between bars and players.
        Vol2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mediaPlayer1.setVolume(progress / 100f, progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Vol3 drives mediaPlayer2.
        Vol3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mediaPlayer2.setVolume(progress / 100f, progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Vol4 drives mediaPlayer3.
        Vol4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mediaPlayer3.setVolume(progress / 100f, progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Vol5 drives mediaPlayer4.
        Vol5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mediaPlayer4.setVolume(progress / 100f, progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Vol6 drives mediaPlayer5.
        Vol6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mediaPlayer5.setVolume(progress / 100f, progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Vol7 drives mediaPlayer6.
        Vol7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mediaPlayer6.setVolume(progress / 100f, progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The last bar, Vol8, drives mediaPlayer7.
        Vol8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mediaPlayer7.setVolume(progress / 100f, progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The returned view becomes the fragment's view, and its listeners act on the players
        // until onDestroyView releases them.
        return view;
    }

    /** The players go with the view, and the next view starts with new ones, all stopped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A released player cannot be started, paused or given a volume again. The next view gets
        // its own players from onCreateView.
        mediaPlayer.release();
        mediaPlayer1.release();
        mediaPlayer2.release();
        mediaPlayer3.release();
        mediaPlayer4.release();
        mediaPlayer5.release();
        mediaPlayer6.release();
        mediaPlayer7.release();
        // Without this reset, a flag left at 2 would make the first tap on the next view pause a
        // fresh player that is not playing, so the sound would start only on the second tap.
        ch1=ch2=ch3=ch4=ch5=ch6=ch7=ch8=1;
    }
}
