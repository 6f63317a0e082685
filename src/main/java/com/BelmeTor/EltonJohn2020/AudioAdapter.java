/*
 * Turns the playlist into rows whose progress bars show fractions fed in through updateProgress,
 * and hands row taps and Delete taps to one listener as adapter positions. A progress update is
 * stored first, and then only the row holding that same object is redrawn, so onBindViewHolder
 * reads the stored fraction back when it binds. setOnItemClickListener must be called before any
 * row can be tapped, because the click handlers call the listener directly.
 */
package com.BelmeTor.EltonJohn2020;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the player's playlist: the title, the part of the song played and a Delete button. It
 * keeps the player's own list, so a removal through the player shows here once notified.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    /**
     * Held by reference, so getItemCount and binding always read the list's current contents.
     */
    private final List<JcAudio> jcAudioList;
    // By identity: repeated titles are separate entries, and only the playing copy moves.
    private final Map<JcAudio, Float> progressMap = new IdentityHashMap<>();
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fraction is stored even when the entry is no longer in the list, and in that case no row
     * is redrawn. indexOf finds the first element equal to the entry, so when entries compare by
     * identity it is that exact copy's row.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        progressMap.put(jcAudio, progress);
        int position = jcAudioList.indexOf(jcAudio);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        Float progress = progressMap.get(jcAudio);
        holder.title.setText(jcAudio.getTitle());
        // An entry that was never reported shows an empty bar. The fraction is scaled by the bar's
        // maximum and then truncated: 0.25 with a maximum of 1000 gives 250, and 0.2499 gives 249.
        holder.progressBar.setProgress(progress == null ? 0 : (int) (progress * holder.progressBar.getMax()));
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    /**
     * Not static: its click handlers read the adapter's listener field at click time, so a
     * listener set after the rows exist still receives taps.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progressBar;

        AudioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.audio_title);
            progressBar = view.findViewById(R.id.audio_progress);
            Button delete = view.findViewById(R.id.audio_delete);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position. It can be NO_POSITION
                    // (-1) while the row is being removed or before layout.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports only the position, and the listener resolves which entry it is.
                    listener.onSongItemDeleteClicked(getAdapterPosition());
                }
            });
        }
    }
}
