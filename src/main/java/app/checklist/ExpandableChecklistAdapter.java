/*
 * Backs an ExpandableListView in which each group is a Surah and each child is one numbered row
 * per verse, with a checkbox on every group and child row. Three lists share one index order with
 * groups: childItems holds the labels, childStates holds one Boolean per child, and groupStates
 * holds one Boolean per group. The click listeners bound in getGroupView and getChildView change
 * these lists and call notifyDataSetChanged. A group tap loads that surah's verses into dataSource
 * before the group expands, and getChildView reads its second text line from dataSource.
 */
package app.checklist;

import com.draverio.ezanvakti.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.quran2.QuranDatabase;
import model.Surah;
import model.Verse;
import model.VerseList;

public final class ExpandableChecklistAdapter extends BaseExpandableListAdapter {
    public final Context context;
    /**
     * One ArrayList of label strings per group, sized by that Surah's verseCount.
     */
    public final ArrayList childItems = new ArrayList();
    /**
     * One ArrayList of Boolean per group, with indexes matching the labels in childItems.
     */
    public final ArrayList childStates = new ArrayList();
    /**
     * One Boolean per group; it is true only while all of that group's children are checked.
     */
    public final ArrayList groupStates = new ArrayList();
    public final ArrayList groups;
    /**
     * Verses of the group most recently expanded through GroupClickListener; it stays null until
     * the first expand.
     */
    public VerseList dataSource;
    /**
     * Kept so GroupClickListener can expand and collapse groups itself.
     */
    public final ExpandableListView listView;
    public final QuranDatabase resourceHelper;

    /**
     * Builds every label first and then every state list, all set to false, so the counts match
     * exactly. For example, a Surah with verseCount 3 gives labels "1. ", "2. " and "3. ", each
     * followed by the placeholder string.
     */
    public ExpandableChecklistAdapter(Context context, ExpandableListView expandableListView, ArrayList groups) {
        this.context = context;
        this.resourceHelper = new QuranDatabase(context, 5);
        this.groups = groups;
        this.listView = expandableListView;
        for (int i = 0; i < this.groups.size(); i++) {
            ArrayList children = new ArrayList();
            int j = 0;
            while (j < ((Surah) this.groups.get(i)).verseCount) {
                children.add((j + 1) + ". " + this.context.getString(R.string.placeholder_hello));
                j++;
            }
            this.childItems.add(i, children);
        }
        this.context.getResources().getStringArray(R.array.group_list);
        // The group count comes from childItems, which the first loop filled with one entry per
        // element of groups.
        int i = 0;
        while (true) {
            ArrayList items = this.childItems;
            if (i < items.size()) {
                this.groupStates.add(i, false);
                ArrayList states = new ArrayList();
                for (int j = 0; j < ((ArrayList) items.get(i)).size(); j++) {
                    states.add(false);
                }
                this.childStates.add(i, states);
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Returns the label string; the check state is kept separately in childStates.
        return ((ArrayList) this.childItems.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((ArrayList) this.childItems.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        // Returns the group's list of child labels, not its Surah.
        return this.childItems.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.childItems.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across changes to the data.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reuses the recycled view and its ViewHolder when one is given, and inflates childlayout only
     * when view is null. The verse text is looked up by childPosition alone, in whichever surah
     * dataSource currently holds.
     */
    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.childlayout, (ViewGroup) null);
            ViewHolder holder = new ViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.txtFirstLine);
            holder.label = (TextView) view.findViewById(R.id.txtSecondLine);
            view.setTag(holder);
            viewHolder = holder;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.checkBox.setText((CharSequence) ((ArrayList) this.childItems.get(groupPosition)).get(childPosition));
        try {
            viewHolder.label.setText(((Verse) this.dataSource.verses.get(childPosition)).text);
        } catch (Exception e) {
            // no verses are loaded until a group has been expanded
        }
        // The state list for a group is built lazily only when childStates is shorter than
        // groupPosition + 1; it holds as many false values as the group has labels.
        if (this.childStates.size() <= groupPosition) {
            ArrayList states = new ArrayList();
            for (int i = 0; i < ((ArrayList) this.childItems.get(groupPosition)).size(); i++) {
                if (states.size() > childPosition) {
                    states.add(childPosition, false);
                } else {
                    states.add(false);
                }
            }
            if (this.childStates.size() > groupPosition) {
                this.childStates.add(groupPosition, states);
            } else {
                this.childStates.add(states);
            }
        } else {
            viewHolder.checkBox.setChecked(((Boolean) ((ArrayList) this.childStates.get(groupPosition)).get(childPosition)).booleanValue());
        }
        // A new listener is set on each bind because a recycled row may now show a different group
        // or child.
        viewHolder.checkBox.setOnClickListener(new ChildCheckListener(this, groupPosition, childPosition));
        return view;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.grouplayout, (ViewGroup) null);
            ViewHolder holder = new ViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.txtFirstLine);
            // The checkbox's parent layout takes the expand and collapse taps, while the checkbox
            // itself toggles the check state.
            holder.container = (LinearLayout) holder.checkBox.getParent();
            view.setTag(holder);
            viewHolder = holder;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.checkBox.setText(((Surah) this.groups.get(groupPosition)).name);
        if (this.groupStates.size() <= groupPosition) {
            this.groupStates.add(groupPosition, false);
        } else {
            viewHolder.checkBox.setChecked(((Boolean) this.groupStates.get(groupPosition)).booleanValue());
        }
        viewHolder.checkBox.setOnClickListener(new GroupCheckListener(this, groupPosition));
        // The listener captures isExpanded as it is at this bind, and that value decides whether
        // the tap collapses or expands the group.
        viewHolder.container.setOnClickListener(new GroupClickListener(this, isExpanded, groupPosition));
        return view;
    }
}
