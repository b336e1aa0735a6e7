/*
 * Rebuilds the owner's infoDialog as a list and shows it. When pendingList is already set, the
 * list gets a HistoryListAdapter and syncConnection handles item taps. Otherwise it shows a
 * LoadingAdapter and starts a LoadListThread if the device is online, or shows a no-internet toast
 * if it is not.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import app.landebex.LoadingAdapter;
import app.util5.AppUtils;

public final class ListDialogClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public ListDialogClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        // Any previous infoDialog is dismissed before the field is replaced, so it does not stay
        // on screen without a reference; a null field only raises an exception that is ignored.
        try {
            welmenixMainFragment.infoDialog.dismiss();
        } catch (Exception e) {
        }
        welmenixMainFragment.infoDialog = new Dialog(welmenixMainFragment.getHostActivity(), R.style.WelmenixDialog);
        welmenixMainFragment.infoDialog.setContentView(R.layout.dialog_welmenix_list);
        welmenixMainFragment.infoDialog.setCancelable(true);
        ListView mainListView = (ListView) welmenixMainFragment.infoDialog.findViewById(R.id.listView);
        // A non-null pendingList is the only test for loaded data, so an empty list still gets the
        // history adapter.
        if (welmenixMainFragment.pendingList != null) {
            mainListView.setAdapter(new HistoryListAdapter(welmenixMainFragment, welmenixMainFragment.getHostActivity()));
            mainListView.setOnItemClickListener(welmenixMainFragment.syncConnection);
        } else {
            mainListView.setAdapter(new LoadingAdapter(welmenixMainFragment.getHostActivity()));
            if (AppUtils.isOnline(welmenixMainFragment.getHostActivity())) {
                new LoadListThread(welmenixMainFragment).start();
            } else {
                Toast.makeText(welmenixMainFragment.getHostActivity(), welmenixMainFragment.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        }
        ((Button) welmenixMainFragment.infoDialog.findViewById(R.id.playerPlayButton)).setVisibility(View.GONE);
        // Show failures are swallowed.
        try {
            welmenixMainFragment.infoDialog.show();
        } catch (Exception e2) {
        }
    }
}
