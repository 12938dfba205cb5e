/*
 * Plays up to eight looping ambient tracks at once, each toggled by tapping its image and mixed by
 * its own volume slider. onCreateView inflates the layout and binds eight image and slider pairs
 * by number. It then creates one looping MediaPlayer per track and attaches a click listener to
 * each image and a change listener to each slider. A tap flips that track's flag between 1 and 2,
 * which starts or pauses the player, shows or hides its slider and swaps the image background.
 * onDestroyView releases the eight players and resets the flags, so each new view begins with
 * fresh players and every flag at 1.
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
 * Tiles and sliders pair by number: imgN, VolN and chN drive mediaPlayer(N-1), so img1 goes with
 * mediaPlayer and img8 with mediaPlayer7. Keep that offset of one when adding or moving a track.
 */
public class FourFragment extends Fragment
{
    TextView text;
    View view;
    /**
     * Eight track tiles. Each one's background swaps between a normal and a pressed drawable to
     * show whether its track is playing.
     */
    ImageView img1,img2,img3,img4,img5,img6,img7,img8;
    /**
     * Volume sliders, one per tile, made visible by a tap that starts the matching track and
     * hidden by a tap that pauses it.
     */
    SeekBar Vol1,Vol2,Vol3,Vol4,Vol5,Vol6,Vol7,Vol8;
    /**
     * Per-track toggle state: 1 means paused or not yet started, so the next tap starts the track;
     * 2 means playing, so the next tap pauses it. Only these two values are ever assigned.
     */
    int ch1=1,ch2=1,ch3=1,ch4=1,ch5=1,ch6=1,ch7=1,ch8=1;
    /**
     * Created anew in every onCreateView and released in onDestroyView, so they hold usable
     * players only between those two calls. All the listeners reach them through these fields.
     */
    private MediaPlayer mediaPlayer,mediaPlayer1,mediaPlayer2,mediaPlayer3,mediaPlayer4,mediaPlayer5,mediaPlayer6,mediaPlayer7;
    /**
     * Android recreates fragments through a public no-argument constructor, so this one is kept
     * even though it is empty.
     */
    public FourFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view=inflater.inflate(R.layout.fragment_four, container,false);
        img1=view.findViewById(R.id.img1);
        img2=view.findViewById(R.id.img2);
        img3=view.findViewById(R.id.img3);
        img4=view.findViewById(R.id.img4);
        img5=view.findViewById(R.id.img5);
        img6=view.findViewById(R.id.img6);
        img7=view.findViewById(R.id.img7);
        img8=view.findViewById(R.id.img8);


        Vol1=view.findViewById(R.id.Vol1);
        Vol2=view.findViewById(R.id.Vol2);
        Vol3=view.findViewById(R.id.Vol3);
        Vol4=view.findViewById(R.id.Vol4);
        Vol5=view.findViewById(R.id.Vol5);
        Vol6=view.findViewById(R.id.Vol6);
        Vol7=view.findViewById(R.id.Vol7);
        Vol8=view.findViewById(R.id.Vol8);


        // MediaPlayer.create prepares the player synchronously, so start() can be called straight
        // from a tap. It returns null if the resource cannot be loaded, and in that case the
        // setLooping call that follows throws.
        mediaPlayer = MediaPlayer.create(getContext(),R.raw.gymnopedia);
        // Looping makes the track repeat until it is paused, so a tile's state changes only
        // through taps.
        mediaPlayer.setLooping(true);
        mediaPlayer1 = MediaPlayer.create(getContext(),R.raw.eve);
        mediaPlayer1.setLooping(true);
        mediaPlayer2= MediaPlayer.create(getContext(),R.raw.lullaby);
        mediaPlayer2.setLooping(true);
        mediaPlayer3= MediaPlayer.create(getContext(),R.raw.neveryoufindme);
        mediaPlayer3.setLooping(true);
        mediaPlayer4= MediaPlayer.create(getContext(),R.raw.andantino);
        mediaPlayer4.setLooping(true);
        mediaPlayer5= MediaPlayer.create(getContext(),R.raw.neptune);
        mediaPlayer5.setLooping(true);
        mediaPlayer6= MediaPlayer.create(getContext(),R.raw.tibetansilverbells);
        mediaPlayer6.setLooping(true);
        mediaPlayer7= MediaPlayer.create(getContext(),R.raw.tibetanbowl);
        mediaPlayer7.setLooping(true);

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // This if/else is the whole toggle, and the seven listeners below repeat it with
                // their own flag, player, slider and two drawables. Example: ch1 is 1, so a tap
                // sets it to 2, starts playback and shows Vol1; a second tap sets it back to 1,
                // pauses playback and hides Vol1.
                if(ch1==1)
                {
                    ch1=2;
                    // start() after pause() resumes from the paused position rather than from the
                    // beginning.
                    mediaPlayer.start();
                    Vol1.setVisibility(View.VISIBLE);
                    img1.setBackgroundResource(R.drawable.gymnopediapressed);

                }
                else
                {
                    ch1=1;
                    mediaPlayer.pause();
                    // GONE, unlike INVISIBLE, also frees the slider's space in the layout while
                    // the track is paused.
                    Vol1.setVisibility(View.GONE);
                    img1.setBackgroundResource(R.drawable.gymnopedie);
                }

            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {if(ch2==1)
                {
                    ch2=2;
                    mediaPlayer1.start();
                    Vol2.setVisibility(View.VISIBLE);
                    img2.setBackgroundResource(R.drawable.eveningfallpressed);
                }
            else
                {
                    ch2=1;
                    mediaPlayer1.pause();
                    Vol2.setVisibility(View.GONE);
                    img2.setBackgroundResource(R.drawable.eveningfall);
                }
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {if(ch3==1)
            {
                ch3=2;
                mediaPlayer2.start();
                Vol3.setVisibility(View.VISIBLE);
                img3.setBackgroundResource(R.drawable.lullabypressed);
            }
            else
            {
                ch3=1;
                mediaPlayer2.pause();
                Vol3.setVisibility(View.GONE);
                img3.setBackgroundResource(R.drawable.lullaby);
            }

            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {if(ch4==1)
            {
                ch4=2;
                mediaPlayer3.start();
                Vol4.setVisibility(View.VISIBLE);
                img4.setBackgroundResource(R.drawable.neverufindmepressed);
            }
            else
            {
                ch4=1;
                mediaPlayer3.pause();
                Vol4.setVisibility(View.GONE);
                img4.setBackgroundResource(R.drawable.neverufindme);
            }
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {if(ch5==1)
            {
                ch5=2;
                mediaPlayer4.start();
                Vol5.setVisibility(View.VISIBLE);
                img5.setBackgroundResource(R.drawable.andantinopressed);
            }
            else
            {
                ch5=1;
                mediaPlayer4.pause();
                Vol5.setVisibility(View.GONE);
                img5.setBackgroundResource(R.drawable.andantino);
            }

            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {if(ch6==1)
            {
                ch6=2;
                mediaPlayer5.start();
                Vol6.setVisibility(View.VISIBLE);
                img6.setBackgroundResource(R.drawable.neptunepressed);
            }
            else
            {
                ch6=1;
                mediaPlayer5.pause();
                Vol6.setVisibility(View.GONE);
                img6.setBackgroundResource(R.drawable.naptone);
            }
            }
        });
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {if(ch7==1)
            {
                ch7=2;
                mediaPlayer6.start();
                Vol7.setVisibility(View.VISIBLE);
                img7.setBackgroundResource(R.drawable.bellpressed);
            }
            else
            {
                ch7=1;
                mediaPlayer6.pause();
                Vol7.setVisibility(View.GONE);
                img7.setBackgroundResource(R.drawable.bell);
            }
            }
        });
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {if(ch8==1)
            {
                ch8=2;
                mediaPlayer7.start();
                Vol8.setVisibility(View.VISIBLE);
                img8.setBackgroundResource(R.drawable.tabitanbowlpressed);
            }
            else
            {
                ch8=1;
                mediaPlayer7.pause();
                Vol8.setVisibility(View.GONE);
                img8.setBackgroundResource(R.drawable.tabitanbowl);
            }
            }
        });

        // Each slider feeds only its own player's volume. The level stays set on the player while
        // it is paused, so resuming plays at the last chosen level.
        Vol1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                // Converts progress to MediaPlayer's 0.0 to 1.0 gain. With the default SeekBar
                // maximum of 100, progress 40 gives 0.4 and 100 gives 1.0. The float divisor
                // matters, because vol/100 in int arithmetic would give 0 for every value below
                // 100.
                float level=vol/100.0F;
                // Passing the same level to both channels keeps the stereo balance centered. The
                // fromUser flag b is ignored, so setProgress calls made in code change the volume
                // too.
                mediaPlayer.setVolume(level,level);
            }

            // Drag start and end need no handling because the volume is applied continuously in
            // onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        Vol2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                float level=vol/100.0F;
                mediaPlayer1.setVolume(level,level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        Vol3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                float level=vol/100.0F;
                mediaPlayer2.setVolume(level,level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        Vol4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                float level=vol/100.0F;
                mediaPlayer3.setVolume(level,level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        Vol5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                float level=vol/100.0F;
                mediaPlayer4.setVolume(level,level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        Vol6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                float level=vol/100.0F;
                mediaPlayer5.setVolume(level,level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        Vol7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                float level=vol/100.0F;
                mediaPlayer6.setVolume(level,level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        // Last pair: Vol8 drives mediaPlayer7, the same player that img8 toggles.
        Vol8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int vol, boolean b)
            {
                float level=vol/100.0F;
                mediaPlayer7.setVolume(level,level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        // The returned view already has all sixteen listeners attached, and the players exist from
        // here until onDestroyView.
        return view;
    }

    /** The players go with the view, and the next view starts with new ones, all stopped. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release() frees each player's native resources, and a released object must not be used
        // again. onCreateView replaces all eight with new ones.
        mediaPlayer.release();
        mediaPlayer1.release();
        mediaPlayer2.release();
        mediaPlayer3.release();
        mediaPlayer4.release();
        mediaPlayer5.release();
        mediaPlayer6.release();
        mediaPlayer7.release();
        // Without this reset, a fragment whose view is rebuilt, for example when it returns from
        // the back stack, would keep a value of 2 for tracks that had been playing. The first tap
        // on such a tile would then pause a fresh, stopped player and hide its slider instead of
        // starting it. The tile backgrounds come back from the freshly inflated layout, so flags
        // and images agree again.
        ch1=ch2=ch3=ch4=ch5=ch6=ch7=ch8=1;
    }






}
