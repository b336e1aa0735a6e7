/*
 * Backs the sunnet list view with the fragment's sunnetList, one rowcheck row per entry, with the
 * position used as the item ID. Each row shows its title. While the fragment's loading flag is
 * set, the row shows a delete icon; otherwise it shows a done icon.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class ItemListAdapter extends BaseAdapter {
    public final Context context;
    public final AmelFragment fragment;

    public ItemListAdapter(AmelFragment listFragment, FragmentActivity fragmentActivity) {
        this.fragment = listFragment;
        this.context = fragmentActivity;
    }

    @Override
    public final int getCount() {
        return this.fragment.sunnetList.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.fragment.sunnetList.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        // Recycled rows are reused. Both branches below set the visibility of both icons, so a
        // reused row never keeps the other state's icons.
        if (view == null) {
            row = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.rowcheck, null);
        } else {
            row = view;
        }
        ImageView doneIcon = (ImageView) row.findViewById(R.id.sunnetdone);
        ImageView deleteIcon = (ImageView) row.findViewById(R.id.sunnetdelete);
        EzanTextView ezanTextView = (EzanTextView) row.findViewById(android.R.id.text1);
        SunnahItem sunnahItem = (SunnahItem) this.fragment.sunnetList.get(i);
        ezanTextView.setText(sunnahItem.title);
        if (this.fragment.loading) {
            doneIcon.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.VISIBLE);
            // The position is stored as text so the click handler can parse it back into a list
            // index. It is rewritten on every bind because recycled rows move between positions.
            deleteIcon.setTag("" + i);
            deleteIcon.setOnClickListener(this.fragment.editClickListener);
        } else {
            doneIcon.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);
            // Any done value above zero shows the checked image; zero or less clears it.
            if (sunnahItem.done > 0) {
                doneIcon.setImageResource(R.drawable.checked);
            } else {
                doneIcon.setImageBitmap(null);
            }
        }
        return row;
    }
}
