/*
 * Renders HistoryEntry rows for WelmenixListFragment's list, inflating row_welmenix_history only
 * when no row is recycled and filling four text views from the entry.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.welmenix.util.HistoryEntry;

import java.util.ArrayList;

public final class WelmenixHistoryAdapter extends ArrayAdapter {
	public final ArrayList items;
	public final WelmenixListFragment owner;

	public WelmenixHistoryAdapter(WelmenixListFragment fragment, FragmentActivity activity, ArrayList list) {
		super(activity, R.layout.row_welmenix_history, list);
		this.owner = fragment;
		this.items = list;
	}

	@Override
	public final View getView(int position, View view, ViewGroup group) {
		// A recycled row is reused as it is; the inflater is fetched from the host activity only
		// for new rows.
		if(view == null) {
			LayoutInflater inflater = (LayoutInflater)this.owner.getHostActivity().getSystemService("layout_inflater");
			view = inflater.inflate(R.layout.row_welmenix_history, null);
		}

		// Any exception, such as a failed cast or a missing child view, is swallowed and the row
		// is returned as it stands.
		try {
			HistoryEntry entry = (HistoryEntry)this.items.get(position);
			LinearLayout row = (LinearLayout)view.findViewById(R.id.right_layout);
			// alternate row shading
			if(position % 2 == 0) {
				// Even positions get a translucent grey, and odd ones are set to transparent so
				// that a recycled row loses any earlier shade.
				row.setBackgroundColor(Color.parseColor("#40505050"));
			} else {
				row.setBackgroundColor(0);
			}

			// A null entry leaves whatever text a recycled row already shows.
			if(entry != null) {
				((TextView)view.findViewById(R.id.info_text)).setText(entry.getDate());
				((TextView)view.findViewById(R.id.basmalaText)).setText(entry.getSource());
				((TextView)view.findViewById(R.id.khatm_date)).setText(entry.getName());
				((TextView)view.findViewById(R.id.khatm_members_count)).setText(entry.getCount());
			}
		} catch (Exception e) {
			;
		}

		return view;
	}
}
