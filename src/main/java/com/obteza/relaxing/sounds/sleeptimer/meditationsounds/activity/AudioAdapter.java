/*
 * Adapts a list of JcAudio tracks to RecyclerView rows, each showing the track's title and a
 * progress bar. Beside the list, the adapter keeps a float array of played fractions whose length
 * is fixed in the constructor, so the list's length must not change afterwards. updateProgress
 * finds a track with indexOf, stores its fraction and rebinds only that row, and onBindViewHolder
 * turns the fraction into a bar value from 0 to 100. Each view holder passes row taps and delete
 * taps, with the row's adapter position, to the single listener set through
 * setOnItemClickListener, which must be set before any tap.
 */
package com.obteza.relaxing.sounds.sleeptimer.meditationsounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.JcAudio;
import com.obteza.relaxing.sounds.sleeptimer.meditationsounds.R;

import java.util.List;

/**
 * Rows of the long-tracks playlist: each shows its title and how much of it has played, and
 * hands taps on the row and on its delete control to the listener.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    /**
     * Receives adapter positions only; the adapter takes no action of its own on a tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    /**
     * Held as given, not copied; the row count and the progress indexes both come from this list.
     */
    private final List<JcAudio> jcAudios;
    /** Played fraction of each row, from 0 to 1. */
    private final float[] progress;
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudios) {
        this.jcAudios = jcAudios;
        // One slot per track, each starting at 0 because Java zeroes new float arrays; the size
        // never changes after this line.
        progress = new float[jcAudios.size()];
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Records how much of jcAudio has played and redraws its row alone. */
    public void updateProgress(JcAudio jcAudio, float progress) {
        // indexOf matches by equals, so jcAudio must be a track of the list: -1 would make the
        // array write below throw ArrayIndexOutOfBoundsException.
        int position = jcAudios.indexOf(jcAudio);
        this.progress[position] = progress;
        // Rebinds this row alone, so the other rows keep their bars.
        notifyItemChanged(position);
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        holder.title.setText(jcAudios.get(position).getTitle());
        // The cast truncates: 0.374 gives 37.4 and then 37, so the bar shows 100 only at a full
        // 1.0.
        holder.progress.setProgress((int) (progress[position] * 100));
    }

    @Override
    public int getItemCount() {
        return jcAudios.size();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progress;

        AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is
                    // pending and is passed on unchanged; a null listener makes this throw
                    // NullPointerException.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSongItemDeleteClicked(getAdapterPosition());
                }
            });
        }
    }
}
