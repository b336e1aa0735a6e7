/*
 * Applies the results of khatm tasks and requests to the fragment by dispatching on message.what,
 * and drops all messages while paused. Codes 0 and 1 end a take or cancel by redrawing the task
 * dialog list and posting 2, which hides the progress indicator. Code 3 handles a start reply, 5
 * handles a join reply and 11 opens the join panel.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.landebex.PrayerService;

import java.util.Date;

public final class UpdateHandler2 extends Handler {
    public final KhatmFragment fragment;

    public UpdateHandler2(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    public final void handleMessage(Message message) {
        KhatmFragment khatmFragment = this.fragment;
        if (khatmFragment.paused)
            return;
        int what = message.what;
        long l;
        long delay;
        if (what == 0) {
            this.fragment.adapter.notifyDataSetChanged();
            // l is wall-clock time since the epoch in ms, far above 1000, so delay works out to 0
            // and 2 is posted at once.
            l = new Date().getTime();
            if (l < 1000L)
                delay = 1000L - l;
            else
                delay = 0L;
            this.fragment.messageHandler.sendEmptyMessageDelayed(2, delay);
        } else if (what == 1) {
            try {
                Toast.makeText(this.fragment.getHostContext(), this.fragment.getString(R.string.taskSavedWO), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.fragment.adapter.notifyDataSetChanged();
            l = new Date().getTime();
            if (l < 1000L)
                delay = 1000L - l;
            else
                delay = 0L;
            khatmFragment.messageHandler.sendEmptyMessageDelayed(2, delay);
        } else if (what == 2) {
            khatmFragment.hideProgress();
        } else if (what == 3) {
            khatmFragment.hideProgress();
            // A reply without "ERROR:" is taken as the khatm code. It is shown, the code entry is
            // hidden and tasks are reloaded: page 0 loads list 1, page 1 loads list 2, and other
            // pages load nothing.
            if (!khatmFragment.pendingCode.contains("ERROR:")) {
                khatmFragment.emptyText.setText(khatmFragment.pendingCode);
                khatmFragment.codeLayout.setVisibility(View.GONE);
                khatmFragment.progressLayout.setVisibility(View.VISIBLE);
                int currentPage = khatmFragment.currentPage;
                if (currentPage == 0)
                    khatmFragment.loadTasks(1);
                else if (currentPage == 1)
                    khatmFragment.loadTasks(2);
                return;
            }
            // An "ERROR:" reply is shown in a toast after the taskSavedWO string.
            try {
                Toast.makeText(khatmFragment.getHostContext(), khatmFragment.getString(R.string.taskSavedWO) + " \n" + khatmFragment.pendingCode, Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            if (what != 5) {
                if (what != 11)
                    return;
                khatmFragment.showJoinPanel();
                return;
            }
            try {
                khatmFragment.hideProgress();
                // Only the exact reply "true" counts as joined; tasks then reload as for code 3
                // and paused is cleared. onBaseHook runs in either case.
                if (khatmFragment.joinResponse.equals("true")) {
                    int currentPage = khatmFragment.currentPage;
                    if (currentPage == 0)
                        khatmFragment.loadTasks(1);
                    else if (currentPage == 1)
                        khatmFragment.loadTasks(2);
                    khatmFragment.paused = false;
                } else
                    Toast.makeText(khatmFragment.getHostContext(), PrayerService.parseErrorMessage(khatmFragment.joinResponse), Toast.LENGTH_SHORT).show();
                khatmFragment.onBaseHook();
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }
}
