/*
 * After the time panel's hide animation ends, the timer setup panel slides in and the timer
 * controls return to their starting state. The start, cancel and save buttons get new listeners on
 * every run, replacing any earlier ones.
 */
package app.welmenix.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

public final class SlideAnimationListener implements Animation.AnimationListener {

    public final WelmenixMainFragment owner;

    public SlideAnimationListener(WelmenixMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        WelmenixMainFragment fragment = owner;
        fragment.timePanel.setVisibility(View.GONE);

        final LinearLayout panel = fragment.rootView.findViewById(R.id.panelSetup);
        Animation slideIn = AnimationUtils.loadAnimation(fragment.getHostActivity(), R.anim.slide_up);
        panel.setVisibility(View.VISIBLE);
        // The 300 ms set here overrides the duration from the animation resource, and fill-after
        // keeps the panel at the end position of the slide.
        slideIn.setDuration(300);
        slideIn.setFillAfter(true);
        panel.startAnimation(slideIn);

        LinearLayout resultRow = fragment.rootView.findViewById(R.id.panelPlayRow);
        // The play row and the digital timer panel are hidden so that only the setup controls
        // show.
        resultRow.setVisibility(View.GONE);
        fragment.rootView.findViewById(R.id.id_dig_timer_panel).setVisibility(View.GONE);

        Button startBtn = fragment.rootView.findViewById(R.id.start);
        startBtn.setText(fragment.getString(R.string.title_start));
        startBtn.setVisibility(View.VISIBLE);

        // The total time, reset button and ready text go back to their starting values.
        fragment.totalTimeText.setText("0 ms");
        fragment.resetButton.setVisibility(View.GONE);

        TextView readyText = fragment.rootView.findViewById(R.id.infoText);
        readyText.setText(fragment.getString(R.string.title_ready));
        // Clearing startDate drops any earlier timing, so the next start begins afresh.
        fragment.startDate = null;
        startBtn.setOnClickListener(new TimerClickListener(fragment));

        Button cancelBtn = fragment.rootView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new SimpleClickListener(fragment));

        Button saveBtn = fragment.rootView.findViewById(R.id.save);
        saveBtn.setOnClickListener(new SaveTimerClickListener(fragment));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
