/*
 * Handles taps on a group row outside its checkbox. If the group was expanded when the row was
 * bound, the tap collapses it. Otherwise it loads that surah's verses into the adapter's
 * dataSource and then expands the group.
 */
package app.checklist;

import android.view.View;

import model.Surah;

public final class GroupClickListener implements View.OnClickListener {
    public final ExpandableChecklistAdapter adapter;
    public final int groupPosition;
    public final boolean isExpanded;

    public GroupClickListener(ExpandableChecklistAdapter expandableChecklistAdapter, boolean isExpanded, int groupPosition) {
        this.adapter = expandableChecklistAdapter;
        this.isExpanded = isExpanded;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(View view) {
        ExpandableChecklistAdapter expandableChecklistAdapter = this.adapter;
        if (this.isExpanded) {
            expandableChecklistAdapter.listView.collapseGroup(this.groupPosition);
            return;
        }
        int number = ((Surah) expandableChecklistAdapter.groups.get(this.groupPosition)).id;
        // Loading comes before expandGroup because expanding binds the child rows, and
        // getChildView reads verse text from dataSource.
        expandableChecklistAdapter.dataSource = expandableChecklistAdapter.resourceHelper.loadVerses(number, false, true);
        expandableChecklistAdapter.listView.expandGroup(this.groupPosition);
    }
}
