/*
 * Holder for the placeholder row shown while a playlist is still loading.
 */
package app.multimedia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View view) {
        super(view);
    }
}
