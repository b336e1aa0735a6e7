package app.quran.ui2;

import android.widget.NumberPicker;

import com.draverio.ezanvakti.R;

import model.Surah;
import model.Verse;

/**
 * The go-to dialog's juz, surah and verse pickers: turning one picks the verse it points at (the
 * first verse of the juz or surah) as the selected verse, which the go button then opens.
 */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final QuranFragment fragment;

    public PickerChangeListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        QuranFragment f = fragment;
        Verse verse;
        if (picker.getId() == R.id.juzPicker) {
            verse = f.quranRepository.getFirstVerseOfJuz(newVal);
        } else if (picker.getId() == R.id.surahPicker) {
            verse = f.quranRepository.getFirstVerseOfSurah(((Surah) f.pickerSurahs.get(newVal)).id);
        } else if (f.selectedVerse != null) {
            verse = f.quranRepository.getVerseById(f.selectedVerse.surah * 1000 + newVal + 1, false);
        } else {
            return;
        }
        f.selectedVerse = verse;
    }
}
