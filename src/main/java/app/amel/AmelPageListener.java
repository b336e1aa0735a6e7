/*
 * Keeps the dot indicators and bottom label of a two-page wizard in step with the pager inside the
 * host's popupDialog. Page 0 lights the first dot, shows the "next" text and tags the label
 * "ileri". Any other page lights the second dot, shows the "done" text and tags the label "bitti".
 * Scroll callbacks do nothing.
 */
package app.amel;

import com.draverio.ezanvakti.R;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class AmelPageListener implements ViewPager.OnPageChangeListener {
    public final AmelFragment host;

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    public AmelPageListener(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onPageSelected(int pageIndex) {
        ImageView infoBtns = (ImageView) this.host.popupDialog.findViewById(R.id.wizard_dot1);
        ImageView infoBtns1 = (ImageView) this.host.popupDialog.findViewById(R.id.wizard_dot2);
        EzanTextView infoText = (EzanTextView) this.host.popupDialog.findViewById(R.id.lblenddatemonth);
        String tag;
        if (pageIndex == 0) {
            // Snaps the pager back to item 0 if it reports a later item.
            if (this.host.pager.getCurrentItem() > 0) {
                this.host.pager.setCurrentItem(0);
            }
            infoBtns.setImageResource(R.drawable.wizard_dot_on);
            infoBtns1.setImageResource(R.drawable.wizard_dot_off);
            infoText.setText(this.host.getString(R.string.amel_wizard_next));
            tag = "ileri";
        } else {
            // When the pager still reports item 0 on a later page, messages 54 and 55 are queued
            // to the host's pageHandler after 600 ms and 3500 ms.
            if (this.host.pager.getCurrentItem() == 0) {
                this.host.pageHandler.sendEmptyMessageDelayed(54, 600);
                this.host.pageHandler.sendEmptyMessageDelayed(55, 3500);
            }
            infoBtns.setImageResource(R.drawable.wizard_dot_off);
            infoBtns1.setImageResource(R.drawable.wizard_dot_on);
            infoText.setText(this.host.getString(R.string.amel_wizard_done));
            tag = "bitti";
        }
        // The tag records which state the label is in, so other code can tell "next" from "done"
        // without comparing text.
        infoText.setTag(tag);
    }
}
