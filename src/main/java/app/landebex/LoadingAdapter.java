/*
 * Always reports exactly one row, the loading_request layout, even though the backing list is
 * empty, so a list can show a single loading placeholder.
 */
package app.landebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

public final class LoadingAdapter extends ArrayAdapter {

    public final Context context;

    public LoadingAdapter(FragmentActivity activity) {
        super(activity, 0, new ArrayList());
        this.context = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the layout only when no recycled view is offered; an existing convertView is
        // returned as is, since the single row never changes.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.loading_request, null);
        }
        return convertView;
    }
}
