/*
 * Supplies the rows of the tajweed settings list. Each position from 0 to 12 is bound to one
 * TajweedOptions flag on the owner fragment. The flag sets the row's switch, and
 * TajweedRuleSwitchListener is attached with the row position. Title, subtitle and an Arabic
 * sample come from the matching SideMenuItem, and the sample is drawn through TajweedColorizer in
 * the fragment's text color. When tajweed is disabled, every row and switch is shown disabled.
 */
package app.quran.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;

import java.util.ArrayList;

import model.SideMenuItem;
import model.TajweedOptions;
import app.quran2.TajweedColorizer;

public final class SettingsAdapter extends ArrayAdapter {
    /**
     * The same list handed to ArrayAdapter, read by position for titles, colors and samples.
     */
    public final ArrayList items;
    public final QuranFragment owner;

    public SettingsAdapter(QuranFragment quranFragment, CepMainActivity cepMainActivity, ArrayList arrayList) {
        super(cepMainActivity, R.layout.settings_item, arrayList);
        this.owner = quranFragment;
        this.items = arrayList;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        QuranFragment quranFragment = this.owner;
        // A new row is inflated on every call instead of reusing the view argument.
        View inflate = ((LayoutInflater) quranFragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.settings_item, (ViewGroup) null);
        // The master enabled flag greys out the whole row as well as the switch below.
        inflate.setEnabled(quranFragment.tajweedSettings.enabled);
        SwitchCompat switchCompat = (SwitchCompat) inflate.findViewById(R.id.switchButton);
        boolean z = false;
        // Position order must match the order of items in the list. A position above 12 leaves the
        // switch unchecked.
        switch (i) {
            case 0:
                z = quranFragment.tajweedSettings.qalqalah;
                break;
            case 1:
                z = quranFragment.tajweedSettings.iqlab;
                break;
            case 2:
                z = quranFragment.tajweedSettings.ikhfa;
                break;
            case 3:
                z = quranFragment.tajweedSettings.hamza;
                break;
            case 4:
                z = quranFragment.tajweedSettings.idghamNoon;
                break;
            case 5:
                z = quranFragment.tajweedSettings.lam;
                break;
            case 6:
                z = quranFragment.tajweedSettings.idghamGhunnah;
                break;
            case 7:
                z = quranFragment.tajweedSettings.ikhfaNoon;
                break;
            case 8:
                z = quranFragment.tajweedSettings.ikhfaMim;
                break;
            case 9:
                z = quranFragment.tajweedSettings.maddMunfasil;
                break;
            case 10:
                z = quranFragment.tajweedSettings.maddLazim;
                break;
            case 11:
                z = quranFragment.tajweedSettings.silentLetter;
                break;
            case 12:
                z = quranFragment.tajweedSettings.pauseMarks;
                break;
        }
        // Set before the listener is attached, so filling in the stored value does not reach
        // TajweedRuleSwitchListener.
        switchCompat.setChecked(z);
        switchCompat.setEnabled(quranFragment.tajweedSettings.enabled);
        // The listener receives this adapter and the row position.
        switchCompat.setOnCheckedChangeListener(new TajweedRuleSwitchListener(this, i));
        TextView textView = (TextView) inflate.findViewById(R.id.text1);
        ArrayList arrayList = this.items;
        textView.setText(((SideMenuItem) arrayList.get(i)).title);
        textView.setTextColor(((SideMenuItem) arrayList.get(i)).titleColor);
        ((TextView) inflate.findViewById(R.id.text2)).setText(((SideMenuItem) arrayList.get(i)).subtitle);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text3);
        textView2.setTypeface(quranFragment.arabicFont);
        String str = ((SideMenuItem) arrayList.get(i)).sampleText;
        // The sample uses its own options object with only these four flags set, independent of
        // the user's saved choices.
        TajweedOptions tajweedOptions = new TajweedOptions();
        tajweedOptions.maddMunfasil = true;
        tajweedOptions.maddLazim = true;
        tajweedOptions.silentLetter = true;
        tajweedOptions.pauseMarks = true;
        // Coloring uses the fragment's current text color, so rows drawn after a theme change pick
        // up the new color.
        textView2.setText(TajweedColorizer.createColoredText(str, tajweedOptions, quranFragment.textColor));
        return inflate;
    }
}
