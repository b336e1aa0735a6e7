/*
 * Shows the fragment's records with done and target counts for the summary page selected in the
 * fragment's pager. The pager position picks the figures. Position 1 uses periodDone against
 * periodTarget, 2 uses weekDone against weekTarget, and 3 uses allTimeDone with no target; any
 * other position leaves both at 0. The record type picks the unit and the done label. getCount is
 * one less than the size of owner.items, so the last record is never requested.
 */
package app.amel;

import app.io.StringUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

public final class PagerListAdapter extends BaseAdapter {

    public PagerListAdapter(AmelFragment owner) {
        this.owner = owner;
    }

    public final AmelFragment owner;

    public final int getCount() {
        return this.owner.items.size() - 1;
    }

    public final Object getItem(int position) {
        return this.owner.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : ((LayoutInflater) this.owner.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_row_simple_right_badge, (ViewGroup) null);
        TextView titleView = view.findViewById(R.id.titleTextView);
        TextView subtitleView = view.findViewById(R.id.subTitleTextView);
        TextView counterView = view.findViewById(R.id.counterTextview);
        LinearLayout badgeContainer = view.findViewById(R.id.CategoryLinearLayout);
        AmelRecord entry = this.owner.items.get(position);
        if (entry.type == 88) {
            return null;
        }

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // Titles get a fixed width of the fragment's halfWidth, whatever their text.
        titleParams.width = owner.halfWidth;
        titleView.setText(entry.name);
        titleView.setLayoutParams(titleParams);

        int target = 0;
        int progress = 0;

        if (owner.pager.getCurrentItem() == 1) {
            target = entry.periodTarget;
            progress = entry.periodDone;
        } else if (owner.pager.getCurrentItem() == 2) {
            target = entry.weekTarget;
            progress = entry.weekDone;
        } else if (owner.pager.getCurrentItem() == 3) {
            progress = entry.allTimeDone;
        }

        // Get unit label and the label of the done counter
        String unit;
        int doneLabel;
        if (entry.type == 4 || entry.type == 2) {
            unit = owner.getString(R.string.Page);
            doneLabel = R.string.Read;
        } else if (entry.type == 3) {
            unit = owner.getString(R.string.Minutes);
            doneLabel = R.string.Read;
        } else if (entry.type == 0 || entry.type == 5) {
            unit = owner.getString(R.string.Number);
            doneLabel = R.string.Done;
        } else if (entry.type == 6) {
            unit = owner.getString(R.string.Number);
            doneLabel = R.string.Hatim;
        } else {
            // Remaining types count times, except type 1, which uses the SunnetCount label.
            unit = owner.getString(entry.type != 1 ? R.string.times : R.string.SunnetCount);
            doneLabel = R.string.Done;
        }

        String progressText = StringUtils2.toBuilderWithSeparator(owner.getString(doneLabel), " ")
                .append(String.format("%d", progress)).append(" ").append(unit).toString();
        counterView.setText(progressText);

        // Page 3 has no target, so only pages below 3 show one.
        if (owner.pager.getCurrentItem() < 3) {
            subtitleView.setText(owner.getString(R.string.Target) + " " + String.format("%d", target) + " " + unit);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // Red marks a row behind target: target 5 with progress 3 is red, and 5 of 5 is white. On
        // page 3 the target stays 0, so any non-negative progress is white.
        badgeContainer.setBackgroundResource(progress < target ?
                R.drawable.fragment_ebook_bg_red : R.drawable.fragment_ebook_bg_white);

        return view;
    }
}
