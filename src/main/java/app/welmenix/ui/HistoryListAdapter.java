/*
 * Backs a list view with the fragment's pendingList, one row per entry showing only the entry's
 * name. Every method reads pendingList directly, so the adapter reflects whatever list object the
 * fragment holds at the time of the call.
 */
package app.welmenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.DhikrItem;

public final class HistoryListAdapter extends BaseAdapter {
    public final Context context;
    public final WelmenixMainFragment fragment;

    public HistoryListAdapter(WelmenixMainFragment welmenixMainFragment, FragmentActivity fragmentActivity) {
        this.fragment = welmenixMainFragment;
        this.context = fragmentActivity;
    }

    @Override
    public final int getCount() {
        return this.fragment.pendingList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.pendingList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so an id names a different entry once the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DhikrItem gi;
        LinearLayout linearLayout;
        ImageView iv;
        ImageView imageView;
        TextView textView;
        // A fresh row is inflated on every call without reusing convertView. Passing a null parent
        // means the layout's root parameters are not applied.
        View v = ((LayoutInflater) this.context.getSystemService("layout_inflater"))
                .inflate(R.layout.listitem_three_column, null);
        linearLayout = v.findViewById(R.id.itemHolder);
        iv = v.findViewById(R.id.zImame);
        imageView = v.findViewById(R.id.zSil);
        textView =  v.findViewById(android.R.id.text1);
        int textColor = this.fragment.getResources().getColor(R.color.listBlackTextColor);
        textView.setTextColor(textColor);
        // Both icons of the three-column layout are hidden, so only the text column shows.
        iv.setVisibility(View.GONE);
        // The cast expects every element of pendingList to be a DhikrItem.
        gi = (DhikrItem) this.fragment.pendingList.get(position);
        textView.setText(gi.getName());
        imageView.setVisibility(View.GONE);
        return v;
    }
}
