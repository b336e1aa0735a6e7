/*
 * Jumps to a juz picked from a list: the clicked item's text is parsed as the juz number, that
 * juz's first verse is fetched, then the page picker is set up and the selection is applied, in
 * that order.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.NumberPicker;

import model.Verse;

public final class PickerItemClickListener2 implements AdapterView.OnItemClickListener {
    public final KuranPageFragment fragment;
    public final NumberPicker picker;

    public PickerItemClickListener2(KuranPageFragment fragment, NumberPicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Item text that is not an integer, e.g. "3a", makes parseInt throw NumberFormatException.
        Verse firstVerseOfJuz = fragment.quranRepository.getFirstVerseOfJuz(Integer.parseInt(adapterView.getAdapter().getItem(i).toString()));
        fragment.setupPagePicker(this.picker, firstVerseOfJuz);
        fragment.applyPageSelection(firstVerseOfJuz);
    }
}
