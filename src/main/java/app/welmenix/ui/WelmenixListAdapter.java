/*
 * Backs a list view with welmenixList, one row per entry showing its name at 14 sp. In edit mode
 * each row also shows an edit icon and the zSil icon. Clicks on zSil go to the fragment's
 * uiHandler, with the row's DhikrItem attached as the tag.
 */
package app.welmenix.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.DhikrItem;

public final class WelmenixListAdapter extends BaseAdapter {
    public final Context context;
    public final WelmenixMainFragment fragment;

    public WelmenixListAdapter(WelmenixMainFragment welmenixMainFragment, FragmentActivity fragmentActivity) {
        this.fragment = welmenixMainFragment;
        this.context = fragmentActivity;
    }

    @Override
    public final int getCount() {
        return this.fragment.welmenixList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.welmenixList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        ImageView imageView;
        // A new row is inflated on every call and convertView is not reused.
        View v = ((LayoutInflater) this.context.getSystemService("layout_inflater"))
                .inflate(R.layout.listitem_three_column, null);
        iv = v.findViewById(R.id.zImame);
        imageView = v.findViewById(R.id.zSil);
        TextView textView =  v.findViewById(android.R.id.text1);

        DhikrItem dhikrItem;

        // The bounds check means a position past the list gets a bare inflated row. Because
        // getCount returns the list size, normal adapter calls stay inside it.
        if (position < this.fragment.welmenixList.size()) {
            int textColor = this.fragment.getResources().getColor(R.color.listBlackTextColor);
            textView.setTextColor(textColor);
            iv.setVisibility(View.GONE);
            dhikrItem = (DhikrItem) this.fragment.welmenixList.get(position);
            textView.setText(dhikrItem.getName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            if (this.fragment.editMode) {
                imageView.setVisibility(View.VISIBLE);
                // The position string is replaced by the setTag two lines down, so uiHandler sees
                // the DhikrItem as the tag.
                imageView.setTag("" + position);
                imageView.setOnClickListener(this.fragment.uiHandler);
                imageView.setTag(dhikrItem);

                // The edit icon is only shown in edit mode; otherwise it stays hidden by the
                // earlier GONE.
                iv.setImageResource(R.drawable.ic_edit_blue_24dp);
                iv.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        return v;
    }
}
