/*
 * Forwards each checked-state change of a toggle to the static QuranFragment.onFontChecked,
 * passing the reader fragment, the button and its new state.
 */
package app.quran.ui2;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final QuranFragment reader;

    public CheckedChangeListener(QuranFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QuranFragment.onFontChecked(reader, compoundButton, z);
    }
}
