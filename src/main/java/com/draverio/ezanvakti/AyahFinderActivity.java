/*
 * A text field drives a live search. Every edit calls search with the trimmed text, which refills
 * the adapter and the parallel verseIds list from the ayetler table. A tap on row n opens
 * CepMainActivity with the n-th entry of verseIds as extra "ayet". The two lists are always
 * cleared and filled together, so a row's position indexes both of them.
 */
package com.draverio.ezanvakti;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.util.ArrayList;

import app.db.QuranDbHelper;

/**
 * Finds verses by their words: what is typed is looked up in the verse texts of quran.db3
 * (Arabic with and without vowel marks); a tapped result opens the reader at that verse.
 */
public class AyahFinderActivity extends BasePlusActivity {
    /**
     * Holds the Id of each listed verse in the same order as the adapter's rows, so the click
     * handler can turn a row position into a verse id.
     */
    public final ArrayList<Integer> verseIds = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayah_finder);
        ListView list = findViewById(R.id.ayahFinderList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.ayahFinderEmpty));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, CepMainActivity.class).putExtra("ayet", verseIds.get(position))));
        ((EditText) findViewById(R.id.ayahFinderQuery)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps surrounding spaces out of both the two-character minimum and the
                // LIKE pattern.
                search(s.toString().trim());
            }
        });
    }

    /** Lists the verses whose text holds the words, as "surah:ayah text" (at most 100). */
    public void search(String words) {
        // Both lists are cleared before any check, so a too-short query or a missing database
        // leaves the list empty and the empty view shows.
        verseIds.clear();
        adapter.clear();
        // A one-letter query such as "a" returns here without touching the database.
        if (words.length() < 2 || !getDatabasePath("quran.db3").exists()) {
            ((TextView) findViewById(R.id.ayahFinderEmpty)).setText(R.string.no_results);
            return;
        }
        SQLiteDatabase db = new QuranDbHelper(this).getReadableDatabase();
        // The same %words% pattern is bound to both columns, so a match anywhere in either the
        // vowelled Text or harekesiz lists the verse once, in Id order.
        try (Cursor c = db.rawQuery("SELECT Id, Sure, Ayet, Text FROM ayetler WHERE Text LIKE ? OR harekesiz LIKE ? ORDER BY Id LIMIT 100",
                new String[]{"%" + words + "%", "%" + words + "%"})) {
            while (c.moveToNext()) {
                verseIds.add(c.getInt(0));
                // Sure 2, Ayet 255 gives a row starting "2:255 " followed by the verse text.
                adapter.add(c.getInt(1) + ":" + c.getInt(2) + " " + c.getString(3));
            }
        } finally {
            // The cursor is closed by try-with-resources before this finally block closes the
            // database.
            db.close();
        }
    }
}
