/*
 * Toggles a whole group at once. It flips the group's stored flag, writes the same new value into
 * every child slot of that group, and then calls notifyDataSetChanged so all of its rows redraw.
 * The adapter attaches one instance to each group checkbox it binds.
 */
package app.checklist;

import android.view.View;

import java.util.ArrayList;

public final class GroupCheckListener implements View.OnClickListener {
    public final ExpandableChecklistAdapter adapter;
    public final int groupPosition;

    public GroupCheckListener(ExpandableChecklistAdapter expandableChecklistAdapter, int groupPosition) {
        this.adapter = expandableChecklistAdapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(View view) {
        ExpandableChecklistAdapter expandableChecklistAdapter = this.adapter;
        // The stored flag is read rather than the widget's state, so this stays consistent with
        // the update that ChildCheckListener applies to the group.
        boolean wasChecked = ((Boolean) expandableChecklistAdapter.groupStates.get(this.groupPosition)).booleanValue();
        expandableChecklistAdapter.groupStates.remove(this.groupPosition);
        expandableChecklistAdapter.groupStates.add(this.groupPosition, Boolean.valueOf(!wasChecked));
        // every child takes the new state of its group
        for (int i = 0; i < ((ArrayList) expandableChecklistAdapter.childItems.get(this.groupPosition)).size(); i++) {
            ((ArrayList) expandableChecklistAdapter.childStates.get(this.groupPosition)).remove(i);
            ((ArrayList) expandableChecklistAdapter.childStates.get(this.groupPosition)).add(i, Boolean.valueOf(!wasChecked));
        }
        // Without this call, visible child checkboxes would keep showing their old states.
        expandableChecklistAdapter.notifyDataSetChanged();
    }
}
