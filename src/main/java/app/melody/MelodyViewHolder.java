/*
 * Row holder that looks up a melody row's views once, so binding only sets their state.
 */
package app.melody;

import com.draverio.ezanvakti.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class MelodyViewHolder extends RecyclerView.ViewHolder {
    
    public final ProgressBar progressBar;
    
    public final ProgressBar loadingBar;
    
    /**
     * Field and id names differ: downloadIcon holds the view with id playIcon, and playIcon holds
     * the one with id stopIcon.
     */
    public final AppCompatImageView downloadIcon;
    
    public final AppCompatImageView playIcon;
    
    /**
     * MelodyAdapter writes the download count here, not a duration.
     */
    public final TextView durationText;
    
    public final TextView titleText;

    public MelodyViewHolder(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar);
        loadingBar = view.findViewById(R.id.loading);
        downloadIcon = view.findViewById(R.id.playIcon);
        playIcon = view.findViewById(R.id.stopIcon);
        durationText = view.findViewById(R.id.episodeDuration);
        titleText = view.findViewById(R.id.episodeTitle);
    }
    
}
