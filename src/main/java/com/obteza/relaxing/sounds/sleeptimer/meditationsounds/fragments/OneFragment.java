/*
 * Builds a mixer of eight tappable sound tiles, each bound to one looping MediaPlayer and one
 * volume SeekBar. onCreateView inflates the layout, finds the eight image and eight seek bar
 * views, creates the eight players from raw resources, and attaches one click listener per tile
 * and one change listener per seek bar. A tap flips that tile's ch flag between 1 and 2, which
 * starts or pauses its player, shows or hides its seek bar and swaps its background. Tiles do not
 * affect each other, so any mix of sounds can play at once. onDestroyView releases every player
 * and resets every flag, ready for the next view.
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

public class OneFragment extends Fragment {

    View view;
    /**
     * Each seek bar sets the gain of the player one position lower in its numbering: Vol1 drives
     * mediaPlayer, Vol2 drives mediaPlayer1, and so on up to Vol8 and mediaPlayer7. The click
     * handlers show a seek bar only while its tile is on and hide it again when the tile is turned
     * off.
     */
    SeekBar Vol1, Vol2, Vol3, Vol4, Vol5, Vol6, Vol7, Vol8;
    ImageView img1, img2, img3, img4, img5, img6, img7, img8;
    /**
     * Per-tile state, where 1 means off (player not started or paused) and 2 means playing. ch1
     * pairs with img1, Vol1 and mediaPlayer; ch2 with img2, Vol2 and mediaPlayer1; and so on.
     * Every flag starts at 1, so the first tap on any tile starts its sound.
     */
    int ch1 = 1;
    int ch2 = 1;
    int ch3 = 1;
    int ch4 = 1;
    int ch5 = 1;
    int ch6 = 1;
    int ch7 = 1;
    int ch8 = 1;
    TextView text;
    /**
     * mediaPlayer serves tile 1 and mediaPlayerN serves tile N+1. A new set is created for each
     * view in onCreateView and released in onDestroyView.
     */
    private MediaPlayer mediaPlayer, mediaPlayer1, mediaPlayer2, mediaPlayer3, mediaPlayer4, mediaPlayer5, mediaPlayer6, mediaPlayer7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_one, container, false);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        img4 = view.findViewById(R.id.img4);
        img5 = view.findViewById(R.id.img5);
        img6 = view.findViewById(R.id.img6);
        img7 = view.findViewById(R.id.img7);
        img8 = view.findViewById(R.id.img8);
        Vol1 = view.findViewById(R.id.Vol1);
        Vol2 = view.findViewById(R.id.Vol2);
        Vol3 = view.findViewById(R.id.Vol3);
        Vol4 = view.findViewById(R.id.Vol4);
        Vol5 = view.findViewById(R.id.Vol5);
        Vol6 = view.findViewById(R.id.Vol6);
        Vol7 = view.findViewById(R.id.Vol7);
        Vol8 = view.findViewById(R.id.Vol8);
        // MediaPlayer.create returns an already prepared player, so the click handlers can call
        // start() with no separate prepare step. Looping keeps each ambient track repeating until
        // its tile is tapped off.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.waves);
        mediaPlayer.setLooping(true);
        mediaPlayer1 = MediaPlayer.create(getContext(), R.raw.seagulls);
        mediaPlayer1.setLooping(true);
        mediaPlayer2 = MediaPlayer.create(getContext(), R.raw.campfire);
        mediaPlayer2.setLooping(true);
        mediaPlayer3 = MediaPlayer.create(getContext(), R.raw.rain);
        mediaPlayer3.setLooping(true);
        mediaPlayer4 = MediaPlayer.create(getContext(), R.raw.guitar);
        mediaPlayer4.setLooping(true);
        mediaPlayer5 = MediaPlayer.create(getContext(), R.raw.boat);
        mediaPlayer5.setLooping(true);
        mediaPlayer6 = MediaPlayer.create(getContext(), R.raw.beachstorm);
        mediaPlayer6.setLooping(true);
        mediaPlayer7 = MediaPlayer.create(getContext(), R.raw.beachmelody);
        mediaPlayer7.setLooping(true);


        // Toggle for tile 1. The first tap (ch1 == 1) starts playback and shows Vol1; the next tap
        // pauses, which keeps the position, so a third tap resumes where the sound stopped rather
        // than from the beginning. The background drawable follows the state.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ch1 == 1) {
                    ch1 = 2;
                    mediaPlayer.start();
                    Vol1.setVisibility(View.VISIBLE);
                    img1.setBackgroundResource(R.drawable.wavespressed);

                } else {
                    ch1 = 1;
                    mediaPlayer.pause();
                    Vol1.setVisibility(View.GONE);
                    img1.setBackgroundResource(R.drawable.wavesimple);
                }
            }
        });


        // Same toggle as tile 1, wired to ch2, mediaPlayer1 and Vol2.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ch2 == 1) {
                    ch2 = 2;
                    mediaPlayer1.start();
                    Vol2.setVisibility(View.VISIBLE);
                    img2.setBackgroundResource(R.drawable.seagullspressed);

                } else {
                    ch2 = 1;
                    mediaPlayer1.pause();
                    Vol2.setVisibility(View.GONE);
                    img2.setBackgroundResource(R.drawable.seagulls);
                }
            }
        });
        // Same toggle, wired to ch3, mediaPlayer2 and Vol3.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ch3 == 1) {
                    ch3 = 2;
                    mediaPlayer2.start();
                    Vol3.setVisibility(View.VISIBLE);
                    img3.setBackgroundResource(R.drawable.camplirepressed);

                } else {
                    ch3 = 1;
                    mediaPlayer2.pause();
                    Vol3.setVisibility(View.GONE);
                    img3.setBackgroundResource(R.drawable.camplire);
                }
            }
        });

        // Same toggle, wired to ch4, mediaPlayer3 and Vol4.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ch4 == 1) {
                    ch4 = 2;
                    mediaPlayer3.start();
                    Vol4.setVisibility(View.VISIBLE);
                    img4.setBackgroundResource(R.drawable.rainpressed);

                } else {
                    ch4 = 1;
                    mediaPlayer3.pause();
                    Vol4.setVisibility(View.GONE);
                    img4.setBackgroundResource(R.drawable.rain);
                }
            }
        });

        // Same toggle, wired to ch5, mediaPlayer4 and Vol5.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ch5 == 1) {
                    ch5 = 2;
                    mediaPlayer4.start();

                    Vol5.setVisibility(View.VISIBLE);
                    img5.setBackgroundResource(R.drawable.guiterpressed);

                } else {
                    ch5 = 1;
                    mediaPlayer4.pause();

                    Vol5.setVisibility(View.GONE);
                    img5.setBackgroundResource(R.drawable.guiter);
                }
            }
        });

        // Same toggle, wired to ch6, mediaPlayer5 and Vol6.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ch6 == 1) {
                    ch6 = 2;
                    mediaPlayer5.start();

                    Vol6.setVisibility(View.VISIBLE);
                    img6.setBackgroundResource(R.drawable.boatpressed);

                } else {
                    ch6 = 1;
                    mediaPlayer5.pause();

                    Vol6.setVisibility(View.GONE);
                    img6.setBackgroundResource(R.drawable.boat);
                }
            }
        });
        // Same toggle, wired to ch7, mediaPlayer6 and Vol7.
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ch7 == 1) {
                    ch7 = 2;
                    mediaPlayer6.start();

                    Vol7.setVisibility(View.VISIBLE);
                    img7.setBackgroundResource(R.drawable.stormpressed);

                } else {
                    ch7 = 1;
                    mediaPlayer6.pause();

                    Vol7.setVisibility(View.GONE);
                    img7.setBackgroundResource(R.drawable.storm);
                }
            }
        });
        // Same toggle, wired to ch8, mediaPlayer7 and Vol8.
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ch8 == 1) {
                    ch8 = 2;
                    mediaPlayer7.start();

                    Vol8.setVisibility(View.VISIBLE);
                    img8.setBackgroundResource(R.drawable.melodypressed);

                } else {
                    ch8 = 1;
                    mediaPlayer7.pause();

                    Vol8.setVisibility(View.GONE);
                    img8.setBackgroundResource(R.drawable.melody);
                }
            }
        });

        // Converts the seek bar progress to a linear gain by dividing by 100, so 100 counts as
        // full volume. For example, progress 50 gives f = 0.5, and both the left and right
        // channels play at half volume; progress 0 mutes the track while it keeps running.
        Vol1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer.setVolume(f, f);
            }

            // Left empty because only progress changes affect volume; the interface still requires
            // both touch callbacks.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping as Vol1, applied to mediaPlayer1.
        Vol2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer1.setVolume(f, f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mediaPlayer2.
        Vol3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer2.setVolume(f, f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mediaPlayer3.
        Vol4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer3.setVolume(f, f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mediaPlayer4.
        Vol5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer4.setVolume(f, f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mediaPlayer5.
        Vol6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer5.setVolume(f, f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mediaPlayer6.
        Vol7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer6.setVolume(f, f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mediaPlayer7.
        Vol8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float f = i / 100f;
                mediaPlayer7.setVolume(f, f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        return view;
    }

    /** The players go with the view, and the next view starts with new ones, all stopped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing happens here, not in onDestroy, because onCreateView builds a fresh set of
        // players for every new view. Without it, each recreated view would leave eight more
        // native players holding resources.
        mediaPlayer.release();
        mediaPlayer1.release();
        mediaPlayer2.release();
        mediaPlayer3.release();
        mediaPlayer4.release();
        mediaPlayer5.release();
        mediaPlayer6.release();
        mediaPlayer7.release();
        // Resetting to 1 keeps the flags in step with the new, stopped players. If a flag stayed
        // at 2, the first tap on that tile in the next view would take the pause branch instead of
        // starting the sound.
        ch1 = ch2 = ch3 = ch4 = ch5 = ch6 = ch7 = ch8 = 1;
    }

}
