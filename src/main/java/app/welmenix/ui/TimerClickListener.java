/*
 * A two-tap stopwatch. The first tap sets startDate, relabels the button to stop and sends message
 * 3 to delayHandler after 50 ms. The second tap removes pending message 3 and sets endDate. It
 * then hides the button, shows the total rounded down to 50 ms and makes id_dig_timer_panel
 * visible.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import java.util.Date;

public final class TimerClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public TimerClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment owner = this.owner;
        // A null startDate marks a timer that has not started yet.
        if (owner.startDate == null) {
            owner.startDate = new Date();
            ((Button) v).setText(owner.getString(R.string.stop));
            owner.delayHandler.sendEmptyMessageDelayed(3, 50);
            return;
        }
        // Pending message 3 is removed, so delayHandler receives no further 3 once the timer
        // stops.
        owner.delayHandler.removeMessages(3);
        owner.endDate = new Date();
        v.setVisibility(View.GONE);
        ((TextView) owner.rootView.findViewById(R.id.id_time_title)).setText(owner.getString(R.string.total_time));
        long diff = owner.endDate.getTime() - owner.startDate.getTime();
        // Rounds down to a multiple of 50 ms, the same way SaveTimerClickListener later stores it;
        // 2049 ms shows as 2000.
        diff = diff - diff % 50;

        owner.totalTimeText.setText(String.valueOf(diff));
        owner.rootView.findViewById(R.id.id_dig_timer_panel).setVisibility(View.VISIBLE);
    }
}
