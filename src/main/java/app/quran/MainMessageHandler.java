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

/**
 * Receives the fragment's load and dialog results on the main thread; every message is dropped
 * while the fragment is paused.
 */
public final class MainMessageHandler extends Handler {
    public final KhatmFragment f;

    public MainMessageHandler(KhatmFragment f) {
        this.f = f;
    }

    @Override
    public final void handleMessage(Message message) {
        KhatmFragment f = this.f;
        if (f.paused)
            return;
        int what = message.what;
        // Tasks loaded: only pages 0 and 1 get an adapter, and a null or empty list is reported as
        // a server error.
        if (what == 1) {
            f.refreshLayout.setRefreshing(false);
            f.hideProgress();
            if (f.taskList != null && f.taskList.size() != 0) {
                if (f.currentPage <= 1) {
                    // Each page's list is looked up by a view id equal to its page index.
                    f.recyclerView = f.viewPager.findViewById(f.currentPage);
                    // Mode 2 is passed when singleMode is set, otherwise 1.
                    f.recyclerView.setAdapter( new TimesAdapter(this.f, this.f.taskList, this.f.api, this.f.singleMode ? 2 : 1, this.f.userSession));
                    return;
                }
                return;
            }
            Toast.makeText(f.getHostContext(), "Server error", Toast.LENGTH_SHORT).show();
            return;
        }
        if (what == 2) {
            f.hideProgress();
            // Item list ready: with items, a fresh picker dialog is shown; with none, the user is
            // asked to enter a name.
            if (f.items.size() > 0) {
                Dialog dialog = f.dialog;
                // Any earlier dialog is closed first so two pickers never stack; a failing dismiss
                // is ignored and the reference is replaced anyway.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        f.dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
                f.dialog = null;
                f.dialog = new Dialog(f.getHostContext());
                // 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
                f.dialog.requestWindowFeature(1);
                f.dialog.setContentView(R.layout.layout_card);
                f.dialog.show();
                ((Button) f.dialog.findViewById(R.id.SubmitName)).setOnClickListener(new HatimInfoClickListener(this.f));
                ListView listView = f.dialog.findViewById(R.id.listView);
                f.adapter = new ItemAdapter(this.f, f.getHostContext(), f.items);
                listView.setAdapter(f.adapter);
                listView.setOnItemClickListener(f.itemClickListener);
                return;
            }
            // Any failure while restyling the toast is only logged.
            try {
                Toast toast = Toast.makeText(f.getHostContext(), this.f.getString(R.string.EnterTasbihName) + "!", Toast.LENGTH_SHORT);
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
            f.refreshLayout.setRefreshing(false);
            f.hideProgress();
            // The reading adapter is set only when valid and currentPage is at least 2, or when
            // not valid and currentPage is at least 1; an empty or null list changes nothing.
            if (f.khatmTasks == null || f.khatmTasks.size() == 0 || ((f.valid && f.currentPage < 2) || (!f.valid && f.currentPage < 1)))
                return;
            f.recyclerView.setAdapter(new ReadingAdapter(f, this.f.khatmTasks, this.f.api));
            return;
        }
        if (what == 41) {
            // Rebuilds the session so later requests use the current user.
            f.userSession = new UserSession(f.getHostContext());
            return;
        }
        if (what != 43)
            return;
        // Polls every 100 ms until page 0's list view exists, then keeps it in recyclerView.
        f.recyclerView = f.viewPager.findViewById(0);
        if (f.recyclerView == null) {
            f.uiHandler.sendEmptyMessageDelayed(43, 100L);
        }
    }
}
