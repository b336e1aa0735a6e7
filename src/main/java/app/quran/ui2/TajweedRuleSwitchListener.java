/*
 * Each listener is bound to one row position. On a change, it sets the matching TajweedOptions
 * flag, saves the state under KEYS[position] when that key exists, then calls refreshPage so the
 * page is drawn again.
 */
package app.quran.ui2;

import android.widget.CompoundButton;

import model.TajweedOptions;

/**
 * A switch of the tajweed settings list: turns the rule of its row on or off, keeps it in the
 * reader's "is*" preference and redraws the page.
 */
public final class TajweedRuleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Indexed by the same position as the switch. The last row (12, pauseMarks) has no key, so its
     * state is not saved.
     */
    static final String[] KEYS = {"iskalkale", "isiklab", "isidgammutekaribeyn", "ismeddimuttasil", "isidgammealgunne", "isidgambilagunne",
            "isidgammisleyn", "isihfa", "isdudakihfasi", "ismeddimunfasil", "ismeddilazim", "ismedditabi", null};
    public final SettingsAdapter adapter;
    public final int position;

    public TajweedRuleSwitchListener(SettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QuranFragment fragment = adapter.owner;
        TajweedOptions o = fragment.tajweedSettings;
        switch (position) {
            case 0: o.qalqalah = isChecked; break;
            case 1: o.iqlab = isChecked; break;
            case 2: o.ikhfa = isChecked; break;
            case 3: o.hamza = isChecked; break;
            case 4: o.idghamNoon = isChecked; break;
            case 5: o.lam = isChecked; break;
            case 6: o.idghamGhunnah = isChecked; break;
            case 7: o.ikhfaNoon = isChecked; break;
            case 8: o.ikhfaMim = isChecked; break;
            case 9: o.maddMunfasil = isChecked; break;
            case 10: o.maddLazim = isChecked; break;
            case 11: o.silentLetter = isChecked; break;
            case 12: o.pauseMarks = isChecked; break;
            // Positions outside 0..12 return before any save or redraw, which also keeps KEYS from
            // being indexed out of range.
            default: return;
        }
        if (KEYS[position] != null) {
            // apply() writes the preference asynchronously, and the redraw does not wait for the
            // write.
            fragment.prefs.edit().putBoolean(KEYS[position], isChecked).apply();
        }
        fragment.refreshPage();
    }
}
