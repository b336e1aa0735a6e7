/*
 * Handles a surah pick in the page dialog. It looks up the first verse of the clicked Surah's id
 * and sets the dialog's pickerPages NumberPicker to it through setupPagePicker. It then applies
 * that verse as the selection.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.NumberPicker;

import com.draverio.ezanvakti.R;

import model.Surah;
import model.Verse;

/**
 * Surah list click: moves the page picker to the first verse of the picked surah.
 */
public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final KuranPageFragment owner;

    public PickerItemClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        KuranPageFragment f = owner;
        NumberPicker lList = (NumberPicker) f.activityRef().pageDialog.findViewById(R.id.pickerPages);
        // The adapter's items must be Surah objects for this cast to hold.
        Verse verse = f.quranRepository.getFirstVerseOfSurah(((Surah) adapter.getAdapter().getItem(pos)).id);
        f.setupPagePicker(lList, verse);
        f.applyPageSelection(verse);
    }
}
