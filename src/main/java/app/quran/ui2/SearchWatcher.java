package app.quran.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import java.util.ArrayList;

import model.Verse;

/**
 * The go-to dialog's search field: each change searches the chosen translations for the text on a
 * worker thread (SearchTask2); SearchHandler then shows the verses found.
 */
public final class SearchWatcher implements TextWatcher {
    public final KuranPageFragment owner;
    public final ListView listView;
    public final SearchHandler handler = new SearchHandler(this);
    public ArrayList<Verse> results = new ArrayList<>();
    public String query = "";

    public SearchWatcher(KuranPageFragment owner, ListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        query = s.toString().trim();
        handler.removeMessages(1);
        if (query.isEmpty()) {
            handler.sendEmptyMessage(1);
        } else {
            new Thread(new SearchTask2(this, query)).start();
        }
    }
}
