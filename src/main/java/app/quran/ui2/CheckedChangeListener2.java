/*
 * Forwards each checked-state change to the static QuranFragment.onScriptChecked, together with
 * the fragment it was built for, so the handling lives in the fragment.
 */
package app.quran.ui2;

import android.widget.CompoundButton;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final QuranFragment fragment;

    public CheckedChangeListener2(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QuranFragment.onScriptChecked(this.fragment, compoundButton, z);
    }
}
