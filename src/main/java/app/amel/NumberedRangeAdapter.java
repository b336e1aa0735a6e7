/*
 * Lists the numbers from start up to but not including end, one row each; start 5 and end 8 give
 * three rows for 5, 6 and 7. Each row's text is built by StringUtils2.formatAppend from the number
 * and is followed by the bab string when selectedItem's type is 3, or the sayfa string otherwise.
 * getItem returns the number itself, while getItemId returns the position.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import app.io.StringUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class NumberedRangeAdapter extends BaseAdapter {
    public final AmelFragment fragment;
    public final int start, end;
    public final Context context;

    public NumberedRangeAdapter(AmelFragment listFragment, FragmentActivity fragmentActivity, int start, int end) {
        this.fragment = listFragment;
        this.context = fragmentActivity;
        this.start = start;
        this.end = end;
    }

    @Override
    public final int getCount() {
        // Equal start and end give an empty list.
        return this.end - this.start;
    }

    @Override
    public final Object getItem(int i) {
        return i + this.start;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new rowtext row is inflated on each call, and its done icon is hidden.
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.rowtext, null);
        ((ImageView) inflate.findViewById(R.id.sunnetdone)).setVisibility(View.GONE);
        EzanTextView ezanTextView = (EzanTextView) inflate.findViewById(android.R.id.text1);
        if (this.fragment.selectedItem.type == 3) {
            StringBuilder stringBuilder = new StringBuilder();
            StringUtils2.formatAppend("%d", new Object[]{i + this.start}, stringBuilder, ". ");
            stringBuilder.append(this.fragment.getString(R.string.bab));
            ezanTextView.setText(stringBuilder.toString());
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            StringUtils2.formatAppend("%d", new Object[]{i + this.start}, stringBuilder2, ". ");
            stringBuilder2.append(this.fragment.getString(R.string.sayfa));
            ezanTextView.setText(stringBuilder2.toString());
        }
        return inflate;
    }
}
