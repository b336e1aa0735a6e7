/*
 * RecyclerView adapter that shows ContentItem rows of melodies, each with a title, a download
 * count, a state icon and a coloured progress bar. onBindViewHolder picks the icon from each
 * item's selected and favorite flags, animates the bar of the row matching playingPosition from
 * the player's position, and attaches click listeners that carry the row position. currentItem and
 * showMenu are state read by MelodyDownloadTask, and the static helpers build the dialogs and
 * intent used from that task's option menu.
 */
package app.melody;

import com.draverio.ezanvakti.R;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class MelodyAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds ContentItem objects; every read casts the element to ContentItem.
     */
    public final List items;
    /**
     * The item MelodyDownloadTask downloads; it must be set before that task runs, since every
     * phase of the task reads it.
     */
    public ContentItem currentItem;
    /**
     * When true, MelodyDownloadTask opens the option dialog after its download finishes.
     */
    public boolean showMenu;
    /**
     * Position of the row whose progress bar is animated; compared against each bound position.
     */
    public Integer playingPosition;
    public final SimpleExoPlayer player;

    public MelodyAdapter(ArrayList tracks, Context context, SimpleExoPlayer simpleExoPlayer, Integer playingPosition) {
        this.items = tracks;
        this.context = context;
        player = simpleExoPlayer;
        this.playingPosition = playingPosition;
        new MelodyDownloadTask(this);
    }

    static {
        // Size suffix table; built but never kept
        final NavigableMap<Long, String> suffixes = new TreeMap<Long, String>();
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public final int getItemViewType(int position) {
        return 1;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = org.apache.commons.io.LayoutAndStringHelpers.inflate(parent, R.layout.container_multimedia_episodes, parent, false);

        return new MelodyViewHolder(view);

    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MelodyViewHolder viewHolder = (MelodyViewHolder) holder;

        // Colour variation cycles 1..7 with the position
        int variation = 1;

        // Runs position times, wrapping 8 back to 1, so variation equals position % 7 + 1:
        // position 0 gives 1, 6 gives 7, 7 gives 1 and 9 gives 3.
        for (int index = 1; index < position + 1; index++) {
            variation++;

            if (variation > 7) {
                variation = 1;
            }
        }

        String contentItem;

        viewHolder.loadingBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        contentItem = ((ContentItem) items.get(position)).description;
        viewHolder.titleText.setText(contentItem);
        contentItem = "" + ((ContentItem) items.get(position)).downloads;
        viewHolder.durationText.setText(contentItem);
        boolean selected = ((ContentItem) items.get(position)).selected;
        boolean favorite = ((ContentItem) items.get(position)).favorite;

        // Exactly one of the three indicators stays visible: the spinner when selected, otherwise
        // playIcon for a favorite and downloadIcon for the rest.
        if (selected) {
            viewHolder.loadingBar.setVisibility(View.VISIBLE);
            viewHolder.downloadIcon.setVisibility(View.GONE);
            viewHolder.playIcon.setVisibility(View.GONE);
        } else {
            if (!(favorite)) {
                viewHolder.loadingBar.setVisibility(View.GONE);
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.GONE);
            } else {
                viewHolder.loadingBar.setVisibility(View.GONE);
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }
        }

        ProgressBar progressBar = viewHolder.progressBar;
        int progress = 0;

        // Only the playing row animates, and only if its item is a favorite; every other row
        // resets its bar to 0, which also clears progress left on a recycled holder.
        if (position == playingPosition && ((ContentItem) items.get(position)).favorite) {
            SimpleExoPlayer simpleExoPlayer = player;
            // Progress is in thousandths of the track: 30,000 ms played of 120,000 ms gives 30,000
            // * 1000 / 120,000 = 250.
            progress = (int) ((simpleExoPlayer.getCurrentPosition()) * 1000L / (simpleExoPlayer.getDuration()));
            ProgressAnimation progressAnimation = new ProgressAnimation();
            progressAnimation.progressBar = progressBar;
            progressAnimation.startProgress = progress;
            progressAnimation.endProgress = 1000.0F;
            // Animates from that value to 1000 over the remaining time, 90,000 ms in the example,
            // with a negative remainder clamped to 0.
            progressAnimation.setDuration(simpleExoPlayer.getDuration() - simpleExoPlayer.getCurrentPosition() >= 0L ? simpleExoPlayer.getDuration() - simpleExoPlayer.getCurrentPosition() : 0L);
            progressBar.startAnimation(progressAnimation);
        } else {
            progressBar.setProgress(0);
        }

        viewHolder.downloadIcon.setOnClickListener(new PlaySoundClickListener(this, position));

        viewHolder.playIcon.setOnClickListener(new StopSoundClickListener(this, position));

        progressBar.setOnClickListener(new SelectSoundClickListener(this, position));

        String color;
        // Each variation pairs a progress drawable with a tint applied to both icons below.
        switch (variation) {
            case 1:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.melody_progress_1, null));
                color = "#51745c";
                break;
            case 2:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.melody_progress_2, null));
                color = "#482b63";
                break;
            case 3:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.melody_progress_3, null));
                color = "#d95a37";
                break;
            case 4:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.melody_progress_4, null));
                color = "#6f99b1";
                break;
            case 5:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.melody_progress_5, null));
                color = "#0d7068";
                break;
            case 6:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.melody_progress_6, null));
                color = "#705C92";
                break;
            case 7:
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.melody_progress_7, null));
                color = "#ba164e";
                break;
            default:
                return;
        }
        viewHolder.downloadIcon.setColorFilter(Color.parseColor(color));
        viewHolder.playIcon.setColorFilter(Color.parseColor(color));

    }

    public final int getItemCount() {
        return items.size();
    }

    /**
     * Reduces the option dialog to the chosen card and the cancel card: save is always hidden,
     * each of the four option cards other than cardView is hidden, and cardView's own visibility
     * is left as it was. Passing card_ringtone, for example, leaves only card_ringtone and
     * card_cancel untouched or shown.
     */
    public static void showCancelOnly(Dialog listDialog, CardView cardView) {
        listDialog.findViewById(R.id.card_save).setVisibility(View.GONE);
        if (cardView.getId() != R.id.card_namazZamani) {
            listDialog.findViewById(R.id.card_namazZamani).setVisibility(View.GONE);
        }
        if (cardView.getId() != R.id.card_ringtone) {
            listDialog.findViewById(R.id.card_ringtone).setVisibility(View.GONE);
        }
        if (cardView.getId() != R.id.card_uyari) {
            listDialog.findViewById(R.id.card_uyari).setVisibility(View.GONE);
        }
        if (cardView.getId() != R.id.card_bildirim) {
            listDialog.findViewById(R.id.card_bildirim).setVisibility(View.GONE);
        }
        listDialog.findViewById(R.id.card_cancel).setVisibility(View.VISIBLE);
    }

    /**
     * Builds a dialog from the copy layout, titles its toolbar and wires its button to
     * ApplyToAllListener with the given path.
     */
    public static void showFileDialog(Context context, String path) {
        Dialog fileDialog = new Dialog(context);
        fileDialog.setContentView(R.layout.muslim_ad_list_copydialog);
        Button btnAll = fileDialog.findViewById(R.id.costaEyeball5);
        Toolbar toolbar = fileDialog.findViewById(R.id.toolbar);
        toolbar.setTitle(context.getString(R.string.second_header));

        btnAll.setOnClickListener(new ApplyToAllListener(context, fileDialog, path));
        if (!fileDialog.isShowing()) {
            // Dialog.show throws if the context's window is no longer valid, for example after its
            // activity finished; the exception is dropped so the caller goes on.
            try {
                fileDialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds, but does not start, an explicit intent for a component in another package; the title
     * extra is name, and the path extra keeps only the file name of path.
     */
    public static Intent createRingtoneIntent(String name, String path) {
        File file = new File(path);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.draverio.ezanvakti.ringtonemodule", "com.draverio.ezanvakti.ringtonemodule.MainActivity"));
        intent.putExtra("title", name);
        // Example: a path ending in /uyarisesleri/Ezan.mp3 gives the public Ringtones directory
        // plus /Ezan.mp3, the same place MelodyDownloadTask copies the file to.
        intent.putExtra("path", Environment.getExternalStoragePublicDirectory("Ringtones") + "/" + file.getName());
        return intent;
    }
}
