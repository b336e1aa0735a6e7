/*
 * Keeps one child checkbox and its group's checkbox in step, using the adapter's shared per-group
 * state lists. The adapter creates one instance for each child row it binds, fixing the group and
 * child positions. On click it flips the stored Boolean for that child and recomputes the group's
 * flag. It then calls notifyDataSetChanged so both rows redraw from the stored lists.
 */
package app.checklist;

import android.view.View;

import java.util.ArrayList;

public final class ChildCheckListener implements View.OnClickListener {
    public final ExpandableChecklistAdapter adapter;
    public final int childPosition;
    public final int groupPosition;

    public ChildCheckListener(ExpandableChecklistAdapter expandableChecklistAdapter, int groupPosition, int childPosition) {
        this.adapter = expandableChecklistAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View view) {
        ExpandableChecklistAdapter expandableChecklistAdapter = this.adapter;
        // The stored Boolean, not the CheckBox widget, is the source of truth, and both positions
        // must be in range or the get throws IndexOutOfBoundsException.
        boolean wasChecked = ((Boolean) ((ArrayList) expandableChecklistAdapter.childStates.get(this.groupPosition)).get(this.childPosition)).booleanValue();
        int i = 0;
        ((ArrayList) expandableChecklistAdapter.childStates.get(this.groupPosition)).remove(this.childPosition);
        ((ArrayList) expandableChecklistAdapter.childStates.get(this.groupPosition)).add(this.childPosition, Boolean.valueOf(!wasChecked));
        // Only a check can make the group complete, for example [true, true, false] becomes all
        // true when child 2 is checked; any uncheck clears the group in the else branch.
        if (!wasChecked) {
            // the group is checked only when every child in it is checked
            boolean allChecked = true;
            while (true) {
                if (i >= ((ArrayList) expandableChecklistAdapter.childStates.get(this.groupPosition)).size()) {
                    break;
                }
                if (!((Boolean) ((ArrayList) expandableChecklistAdapter.childStates.get(this.groupPosition)).get(i)).booleanValue()) {
                    allChecked = false;
                    break;
                }
                i++;
            }
            expandableChecklistAdapter.groupStates.remove(this.groupPosition);
            expandableChecklistAdapter.groupStates.add(this.groupPosition, Boolean.valueOf(allChecked));
        } else {
            expandableChecklistAdapter.groupStates.remove(this.groupPosition);
            expandableChecklistAdapter.groupStates.add(this.groupPosition, false);
        }
        // Redrawing makes getChildView and getGroupView re-apply the new flags to every visible
        // checkbox.
        expandableChecklistAdapter.notifyDataSetChanged();
    }
}
