/*
 * Applies background results to the khatm screen by dispatching on message.what, and drops every
 * message while the fragment is paused. Code 1 shows the khatm list, 2 opens a dialog of
 * selectable tasks, 3 shows the user's reading assignments, 41 rebuilds the user session and 43
 * waits for the first page's list view.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.user.UserSession;
import android.util.TypedValue;

public final class MainMessageHandler extends Handler {
    public final KhatmFragment fragment;

    public MainMessageHandler(KhatmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (fragment.paused)
            return;
        int what = message.what;
        if (what == 1) {
            fragment.refreshLayout.setRefreshing(false);
            fragment.hideProgress();
            // A null or empty list means the load failed, and only a toast is shown. Otherwise the
            // adapter is attached only on pages 0 and 1, finding the list view by using
            // currentPage as its view id, with mode 2 in single mode and 1 otherwise.
            if (fragment.taskList != null && fragment.taskList.size() != 0) {
                if (fragment.currentPage <= 1) {
                    fragment.recyclerView = fragment.viewPager.findViewById(fragment.currentPage);
                    fragment.recyclerView.setAdapter( new KhatmListAdapter(this.fragment, this.fragment.taskList, this.fragment.api, this.fragment.singleMode ? 2 : 1, this.fragment.userSession));
                    return;
                }
                return;
            }
            Toast.makeText(fragment.getHostContext(), "Server error", Toast.LENGTH_SHORT).show();
            return;
        }
        if (what == 2) {
            fragment.hideProgress();
            if (fragment.items.size() > 0) {
                Dialog dialog = fragment.dialog;
                // Any dialog already showing is dismissed first, so a repeated message does not
                // stack dialogs; failures while dismissing are ignored.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        fragment.dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
                fragment.dialog = null;
                fragment.dialog = new Dialog(fragment.getHostContext());
                // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires it to be requested
                // before setContentView.
                fragment.dialog.requestWindowFeature(1);
                fragment.dialog.setContentView(R.layout.layout_card);
                fragment.dialog.show();
                ((Button) fragment.dialog.findViewById(R.id.SubmitName)).setOnClickListener(new HatimInfoClickListener(this.fragment));
                ListView listView = fragment.dialog.findViewById(R.id.listView);
                fragment.adapter = new ItemAdapter(this.fragment, fragment.getHostContext(), fragment.items);
                listView.setAdapter(fragment.adapter);
                listView.setOnItemClickListener(fragment.itemClickListener);
                return;
            }
            try {
                Toast toast = Toast.makeText(fragment.getHostContext(), this.fragment.getString(R.string.EnterTasbihName) + "!", Toast.LENGTH_SHORT);
                // getView can return null for plain text toasts on newer Android, so the centring
                // and 20 sp restyling are skipped in that case.
                if (toast.getView() != null) {
                    ((TextView)((ViewGroup) toast.getView()).getChildAt(0)).setGravity(Gravity.CENTER_HORIZONTAL);
                    ((TextView)((ViewGroup) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (what == 3) {
            fragment.refreshLayout.setRefreshing(false);
            fragment.hideProgress();
            // The reading adapter is set only when valid and on page 2 or later, or when not valid
            // and on page 1 or later. It uses whatever recyclerView is currently stored on the
            // fragment.
            if (fragment.khatmTasks == null || fragment.khatmTasks.size() == 0 || ((fragment.valid && fragment.currentPage < 2) || (!fragment.valid && fragment.currentPage < 1)))
                return;
            fragment.recyclerView.setAdapter(new ReadingAdapter(fragment, this.fragment.khatmTasks, this.fragment.api));
            return;
        }
        if (what == 41) {
            fragment.userSession = new UserSession(fragment.getHostContext());
            return;
        }
        if (what != 43)
            return;
        // The view with id 0 may not exist yet, so while the lookup returns null, 43 is posted
        // again to uiHandler after 100 ms.
        fragment.recyclerView = fragment.viewPager.findViewById(0);
        if (fragment.recyclerView == null) {
            fragment.uiHandler.sendEmptyMessageDelayed(43, 100L);
        }
    }
}
