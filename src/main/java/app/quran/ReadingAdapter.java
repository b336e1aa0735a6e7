/*
 * Binds the user's reading assignments to list rows, each showing a title, a kind-specific
 * description and a date range. Row buttons share two listeners and find their item through the
 * Integer position stored as their view tag. While selectionMode is on, rows show checkboxes and
 * disable their up and down buttons. Background tasks report through resultHandler and leave error
 * text in result.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import app.io.StringUtils2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.util.ui.EzanButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ReadingAdapter extends RecyclerView.Adapter {
    public final ArrayList<ReadingItem> items;
    public final KhatmApi repository;
    public final KhatmFragment fragment;
    public final UpdateHandler resultHandler;
    /**
     * Error text written by the check tasks when a reply is not true.
     */
    public String result;
    /**
     * When true, every bound row shows its checkbox with the up and down buttons disabled; a long
     * press on a row sets it.
     */
    public boolean selectionMode = false;

    /**
     * One listener instance serves every up button and one serves every down button; each finds
     * its row through the position tag set in onBindViewHolder.
     */
    public final DeleteClickListener prevListener;
    public final ConfirmDialogClickListener nextListener;

    public ReadingAdapter(KhatmFragment fragment, ArrayList<ReadingItem> items, KhatmApi repository) {
        this.prevListener = new DeleteClickListener(this);
        this.nextListener = new ConfirmDialogClickListener(this);
        this.resultHandler = new UpdateHandler(this);
        this.fragment = fragment;
        this.items = items;
        this.repository = repository;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    @SuppressLint("SimpleDateFormat")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        if (this.selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.upButton.setEnabled(false);
            holder.downButton.setEnabled(false);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.upButton.setEnabled(true);
            holder.downButton.setEnabled(true);
        }
        // If the row has no SubmitName button, or it is of another type, the exception is
        // swallowed and binding goes on.
        try {
            EzanButton btnCalibrateToMecca = holder.itemView.findViewById(R.id.SubmitName);
            btnCalibrateToMecca.setTag(i);
            btnCalibrateToMecca.setOnClickListener(new ItemClickListener(this));
        } catch (Exception ignored) {
        }

        String desc;
        // With no section description, the title is built from the formatted section number and
        // string resources, adding the chapters word for Bab items.
        if (TextUtils.isEmpty(this.items.get(i).section.description)) {
            StringBuilder sb = new StringBuilder();
            String number = StringUtils2.format("%d", new Object[]{((ReadingItem) this.items.get(i)).section.number}, sb, ".");
            boolean isBab = ((ReadingItem) this.items.get(i)).type.equals("Bab");
            StringBuilder sb2 = StringUtils2.newBuilder(number, " ");
            if (isBab) {
                sb2.append(this.fragment.getString(R.string.chapters));
                sb2.append(" ");
            }
            desc = sb2.append(this.fragment.getString(R.string.tasbihTaskName)).toString();
        } else {
            desc = ((ReadingItem) this.items.get(i)).section.description;
        }

        holder.title.setText(desc);

        boolean checked = ((ReadingItem) this.items.get(i)).checked;

        holder.checkBox.setChecked(checked);

        switch (((ReadingItem) this.items.get(i)).type) {
            case "Ayet":
                // the last three digits hold the verse, the leading ones the sura
                StringBuilder desc2 = new StringBuilder();
                // For example, number 2255 gives sura 2 (suraList index 1) and verse 255. The
                // number needs at least four digits, or the sura part is empty and parseInt
                // throws.
                String temp = "" + ((ReadingItem) this.items.get(i)).number;
                int cuz = Integer.parseInt(temp.substring(0, temp.length() - 3));
                int s = Integer.parseInt(temp.substring(temp.length() - 3));
                desc2.append("");
                desc2.append(this.fragment.getResources().getStringArray(R.array.suraList)[cuz - 1]);
                desc2.append(" ");
                desc2.append(this.fragment.getString(R.string.sura));
                desc2.append(" ");
                StringUtils2.appendFormat("%d", new Object[]{s}, desc2, ".");
                desc2.append(this.fragment.getString(R.string.taskTypeAyet));
                holder.dateText.setText(desc2.toString());
                break;
            case "Sure":
                // Sure numbers are 1-based, so number 1 reads suraList[0].
                holder.dateText.setText(this.fragment.getResources().getStringArray(R.array.suraList)[((ReadingItem) this.items.get(i)).number - 1] + " " + this.fragment.getString(R.string.sura));
                break;
        }
        // Bab, Cuz and Sayfa set dateText in their own checks. A kind matched by none of them
        // keeps whatever text the recycled row last showed.
        if (((ReadingItem) this.items.get(i)).type.equals("Bab")) {
            StringBuilder sb = new StringBuilder();
            StringUtils2.appendFormat("%d", new Object[]{((ReadingItem) this.items.get(i)).number}, sb, ". ");
            holder.dateText.setText(sb.append(this.fragment.getString(R.string.chapterTaskName)).toString());
        }
        if (((ReadingItem) this.items.get(i)).type.equals("Cuz")) {
            StringBuilder sb = new StringBuilder();
            StringUtils2.appendFormat("%d", new Object[]{((ReadingItem) this.items.get(i)).number}, sb, ". ");
            holder.dateText.setText(sb.append(this.fragment.getString(R.string.quranchapter)).toString());
        }
        if (((ReadingItem) this.items.get(i)).type.equals("Sayfa")) {
            StringBuilder sb = new StringBuilder();
            StringUtils2.appendFormat("%d", new Object[]{((ReadingItem) this.items.get(i)).number}, sb, ". ");
            holder.dateText.setText(sb.append(this.fragment.getString(R.string.pageTaskName)).toString());
        }

        // Both dates are formatted as dd.MM.yyyy in the default time zone and joined with " - ".
        String dateInterval = new SimpleDateFormat("dd.MM.yyyy").format(((ReadingItem) this.items.get(i)).startDate) + " - " + new SimpleDateFormat("dd.MM.yyyy").format(((ReadingItem) this.items.get(i)).endDate);
        holder.scoreText.setText(dateInterval);
        View btnNext = holder.downButton;
        Integer position = i;
        btnNext.setTag(position);
        btnNext.setOnClickListener(this.nextListener);
        View btnPrev = holder.upButton;
        Integer position2 = i;
        btnPrev.setTag(position2);
        btnPrev.setOnClickListener(this.prevListener);
        // A new toggle listener is made on each bind, carrying this row's position and holder.
        ItemToggleClickListener listitemClickListener = new ItemToggleClickListener(this, i, holder);
        holder.itemView.setOnClickListener(listitemClickListener);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the layout's root params, so width match_parent (-1)
        // and height wrap_content (-2) are set by hand.
        View view = ((LayoutInflater) this.fragment.getHostContext().getSystemService("layout_inflater")).inflate(R.layout.list_item_tasbih, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ViewHolder(this, view);
    }
}
