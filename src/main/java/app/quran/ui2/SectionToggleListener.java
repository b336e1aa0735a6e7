/*
 * Accordion behavior for two sections inside the activity's pageDialog. The right-hand drawable of
 * each header shows whether its section is open or closed, and opening section one forces section
 * two closed and resets its icon.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.Slide;

/**
 * Collapses the first section if it is open; otherwise opens it and collapses the second one.
 */
public final class SectionToggleListener implements View.OnClickListener {
    public final KuranPageFragment screen;
    public final LinearLayout layout1;
    public final TextView header1;
    public final LinearLayout layout2;
    public final TextView header2;

    public SectionToggleListener(KuranPageFragment screen, LinearLayout layout1, TextView header1, LinearLayout layout2, TextView header2) {
        this.screen = screen;
        this.layout1 = layout1;
        this.header1 = header1;
        this.layout2 = layout2;
        this.header2 = header2;
    }

    @Override
    public void onClick(View v) {
        QuranFragment fragment = screen;
        View section = layout1;
        TextView h1 = header1;

        // Only section one's visibility is checked, so INVISIBLE counts as closed and leads to the
        // opening branch.
        if (section.getVisibility() == View.VISIBLE) {
            // beginDelayedTransition must run before the visibility change so that the next layout
            // pass animates it; closing uses AutoTransition and opening uses Slide.
            androidx.transition.TransitionManager.beginDelayedTransition((ViewGroup) fragment.activityRef().pageDialog.findViewById(R.id.rootlayout), new AutoTransition());
            section.setVisibility(View.GONE);
            h1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.quran_section_closed, 0);
        } else {
            androidx.transition.TransitionManager.beginDelayedTransition((ViewGroup) fragment.activityRef().pageDialog.findViewById(R.id.rootlayout), new Slide());
            section.setVisibility(View.VISIBLE);
            // Section two is hidden without checking its current state, so its header is set to
            // closed even if it already was.
            layout2.setVisibility(View.GONE);
            header2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.quran_section_closed, 0);
            h1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.quran_section_open, 0);
        }
    }
}
