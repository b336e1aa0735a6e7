/*
 * Shows the mode menu. onCreateView inflates mode_menu and keeps the root view. onActivityCreated
 * then caches the host as a FragmentHost and wires four rows to listeners that each open a
 * different fragment. The order is required because the rows are looked up in rootView and the
 * listeners read activity.
 */
package app.welmenix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.FragmentHost;
import com.draverio.ezanvakti.R;

public final class WelmenixMenuFragment extends PrayerBaseFragment {
    public FragmentHost activity;
    public View rootView;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be a FragmentHost; any other activity throws
        // ClassCastException here.
        activity = (FragmentHost) getHostActivity();
        LinearLayout l1 = rootView.findViewById(R.id.modeOne);
        l1.setOnClickListener(new ModeOneClickListener(this));

        LinearLayout l2 = rootView.findViewById(R.id.modeTwo);
        l2.setOnClickListener(new ModeTwoClickListener(this));

        LinearLayout l3 = rootView.findViewById(R.id.modeThree);
        l3.setOnClickListener(new ModeThreeClickListener(this));

        LinearLayout l4 = rootView.findViewById(R.id.modeFour);
        l4.setOnClickListener(new ModeFourClickListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned for the system to attach to the
        // container.
        rootView = inflater.inflate(R.layout.mode_menu, container,
                false);
        return rootView;
    }
}
