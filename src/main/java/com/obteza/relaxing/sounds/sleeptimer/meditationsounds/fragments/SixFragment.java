/*
 * Plays up to eight looping ambient sounds at once, each toggled by tapping its image and mixed
 * with its own seek bar. onCreateView inflates the layout, creates one looping MediaPlayer per
 * sound, and wires each image to a click listener and each seek bar to a volume listener. A
 * per-sound int flag records whether that sound is stopped (1) or playing (2), and each tap flips
 * it, starts or pauses the player, shows or hides the seek bar and swaps the image background.
 * onDestroyView releases every player and resets the flags, so a rebuilt view starts with fresh,
 * silent players.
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

public class SixFragment extends Fragment {
    View view;
    /**
     * Toggle flags, one per sound and paired by number with imgN and VolN: 1 means stopped, 2
     * means playing. They start at 1 because the players begin stopped. Each click handler reads
     * its flag to pick start or pause, so the flag must always match the real player state.
     */
    int ch1 = 1;
    int ch2 = 1;
    int ch3 = 1;
    int ch4 = 1;
    int ch5 = 1;
    int ch6 = 1;
    int ch7 = 1;
    int ch8 = 1;
    /**
     * Tap targets for the eight sounds. Each background image also shows whether its sound is on,
     * using a pressed drawable while playing.
     */
    ImageView img1, img2, img3, img4, img5, img6, img7, img8;
    TextView text;
    /**
     * Per-sound volume bars, visible only while their sound plays. Each bar drives the player with
     * the same index minus one, for example Vol1 drives mediaPlayer and Vol2 drives mediaPlayer1.
     */
    SeekBar Vol1, Vol2, Vol3, Vol4, Vol5, Vol6, Vol7, Vol8;

    /**
     * One player per sound. They are created in onCreateView and released in onDestroyView, so
     * they live only as long as the view.
     */
    private MediaPlayer mediaPlayer, mediaPlayer1, mediaPlayer2, mediaPlayer3, mediaPlayer4, mediaPlayer5, mediaPlayer6, mediaPlayer7;

    public SixFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_six, container, false);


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

        // Looping makes each sound repeat without a gap until it is paused. This lets several
        // tracks play side by side as a continuous mix.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.airbubbles);
        mediaPlayer.setLooping(true);

        mediaPlayer1 = MediaPlayer.create(getContext(), R.raw.whale);
        mediaPlayer1.setLooping(true);

        mediaPlayer2 = MediaPlayer.create(getContext(), R.raw.underthesea);
        mediaPlayer2.setLooping(true);

        mediaPlayer3 = MediaPlayer.create(getContext(), R.raw.sonar);
        mediaPlayer3.setLooping(true);

        mediaPlayer4 = MediaPlayer.create(getContext(), R.raw.chineseflute);
        mediaPlayer4.setLooping(true);

        mediaPlayer5 = MediaPlayer.create(getContext(), R.raw.ritual);
        mediaPlayer5.setLooping(true);

        mediaPlayer6 = MediaPlayer.create(getContext(), R.raw.tibetansilverbells);
        mediaPlayer6.setLooping(true);

        mediaPlayer7 = MediaPlayer.create(getContext(), R.raw.tibetanbowl);
        mediaPlayer7.setLooping(true);


        // Each image listener toggles one sound, and the other seven follow the same pattern. The
        // flag is flipped first, then the player, seek bar and background are updated together, so
        // all four stay in step.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch1 == 1) {
                    ch1 = 2;

                    // Starting after an earlier pause resumes from the pause position rather than
                    // from the beginning of the track.
                    mediaPlayer.start();
                    Vol1.setVisibility(View.VISIBLE);
                    img1.setBackgroundResource(R.drawable.bubblepressed);
                } else {
                    ch1 = 1;
                    // Pause, not stop, keeps the player prepared so the next tap can call start
                    // again directly. A stopped MediaPlayer would have to be prepared again before
                    // start.
                    mediaPlayer.pause();
                    // GONE also frees the bar's layout space, so the controls of idle sounds take
                    // no room.
                    Vol1.setVisibility(View.GONE);
                    img1.setBackgroundResource(R.drawable.bubbie);
                }
            }
        });

        // Second toggle, for mediaPlayer1, with its flag ch2 and its bar Vol2.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch2 == 1) {
                    ch2 = 2;
                    mediaPlayer1.start();
                    Vol2.setVisibility(View.VISIBLE);
                    img2.setBackgroundResource(R.drawable.whalepressed);
                } else {
                    ch2 = 1;
                    mediaPlayer1.pause();
                    Vol2.setVisibility(View.GONE);
                    img2.setBackgroundResource(R.drawable.whale);
                }
            }
        });

        // Third toggle, for mediaPlayer2 through ch3 and Vol3.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch3 == 1) {
                    ch3 = 2;
                    mediaPlayer2.start();
                    Vol3.setVisibility(View.VISIBLE);
                    img3.setBackgroundResource(R.drawable.underwaterpressed);
                } else {
                    ch3 = 1;
                    mediaPlayer2.pause();
                    Vol3.setVisibility(View.GONE);
                    img3.setBackgroundResource(R.drawable.underwater);
                }
            }
        });




        // Fourth toggle, for mediaPlayer3 through ch4 and Vol4.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch4 == 1) {
                    ch4 = 2;
                    mediaPlayer3.start();
                    Vol4.setVisibility(View.VISIBLE);
                    img4.setBackgroundResource(R.drawable.sonerpressed);
                } else {
                    ch4 = 1;

                    mediaPlayer3.pause();
                    Vol4.setVisibility(View.GONE);
                    img4.setBackgroundResource(R.drawable.soner);
                }
            }
        });


        // Fifth toggle, for mediaPlayer4 through ch5 and Vol5.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch5 == 1) {
                    ch5 = 2;

                    mediaPlayer4.start();
                    Vol5.setVisibility(View.VISIBLE);
                    img5.setBackgroundResource(R.drawable.chinessflutepressed);
                } else {
                    ch5 = 1;

                    mediaPlayer4.pause();
                    Vol5.setVisibility(View.GONE);
                    img5.setBackgroundResource(R.drawable.chinessflute);
                }
            }
        });



        // Sixth toggle, for mediaPlayer5 through ch6 and Vol6.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ch6 == 1) {
                    ch6 = 2;


                    mediaPlayer5.start();
                    Vol6.setVisibility(View.VISIBLE);
                    img6.setBackgroundResource(R.drawable.ritualpressed);
                } else {
                    ch6 = 1;

                    mediaPlayer5.pause();
                    Vol6.setVisibility(View.GONE);
                    img6.setBackgroundResource(R.drawable.ritual);
                }
            }
        });




        // Seventh toggle, for mediaPlayer6 through ch7 and Vol7.
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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



        // Eighth toggle, for mediaPlayer7 through ch8 and Vol8.
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Each seek bar listener sets only its own player's volume, so the sounds are mixed
        // independently of one another.
        Vol1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // Progress is divided by 100 to give a gain factor, and the same value goes to the
                // left and right channels, so panning never changes. For example, progress 50
                // gives setVolume(0.5f, 0.5f), and progress 0 mutes the sound while it keeps
                // playing.
                mediaPlayer.setVolume(progress / 100f, progress / 100f);
            }

            // Only the live progress matters here, so the start and end of a drag need no
            // handling.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Vol2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping for mediaPlayer1: progress 25 gives 0.25 on both channels.
                mediaPlayer1.setVolume(progress / 100f, progress / 100f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Vol3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mapping for mediaPlayer2.
                mediaPlayer2.setVolume(progress / 100f, progress / 100f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Vol4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mapping for mediaPlayer3.
                mediaPlayer3.setVolume(progress / 100f, progress / 100f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Vol5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mapping for mediaPlayer4.
                mediaPlayer4.setVolume(progress / 100f, progress / 100f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Vol6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mapping for mediaPlayer5.
                mediaPlayer5.setVolume(progress / 100f, progress / 100f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Vol7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mapping for mediaPlayer6.
                mediaPlayer6.setVolume(progress / 100f, progress / 100f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Vol8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mapping for mediaPlayer7.
                mediaPlayer7.setVolume(progress / 100f, progress / 100f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // At this point every listener is attached, and the players exist but none is playing.
        return view;
    }

    /** The players go with the view, and the next view starts with new ones, all stopped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After release a player cannot be used again. The click and seek bar listeners belong to
        // the destroyed view, so nothing can reach these players again once this method runs.
        mediaPlayer.release();
        mediaPlayer1.release();
        mediaPlayer2.release();
        mediaPlayer3.release();
        mediaPlayer4.release();
        mediaPlayer5.release();
        mediaPlayer6.release();
        mediaPlayer7.release();
        // The flags must go back to 1 to match the new stopped players. Otherwise a sound left on
        // before the view was destroyed would take the pause branch on its first tap in the new
        // view, and would need a second tap to play.
        ch1 = ch2 = ch3 = ch4 = ch5 = ch6 = ch7 = ch8 = 1;
    }
}
