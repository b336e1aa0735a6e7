/*
 * Shows eight tappable text items and, on a tap, opens the CepMainActivity reader with a pair of
 * integers chosen for that item. onCreateView inflates the layout and keeps it in rootView.
 * onActivityCreated then makes this fragment the click listener of each item. Every click goes
 * through selectRange, which fills targetRange and calls openReader to build and start the intent.
 */
package com.draverio.ezanvakti;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.kuran.CepMainActivity;

public class QuranSectionFragment extends PrayerBaseFragment implements View.OnClickListener {
    /**
     * Set by onCreateView, which runs before onActivityCreated, so the lookups there find the
     * inflated items.
     */
    public View rootView;
    /**
     * Two-element array: index 0 is sent as "ilkindex" and index 1 as "sonindex"; it is replaced
     * on every click.
     */
    public int[] targetRange;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All eight items share this fragment as their listener, so every tap reaches the one
        // onClick below.
        this.rootView.findViewById(R.id.quranBismillaTextView).setOnClickListener(this);
        this.rootView.findViewById(R.id.quranFatihaTextView).setOnClickListener(this);
        this.rootView.findViewById(R.id.quranYasinTextView).setOnClickListener(this);
        this.rootView.findViewById(R.id.quranMulkTextView).setOnClickListener(this);
        this.rootView.findViewById(R.id.quranKehfTextView).setOnClickListener(this);
        this.rootView.findViewById(R.id.quranBakaraTextView).setOnClickListener(this);
        this.rootView.findViewById(R.id.quranAlimranTextView).setOnClickListener(this);
        this.rootView.findViewById(R.id.quranRahmanTextView).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_quran_sections, container, false);
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        selectRange(view);
    }

    // Picks the verse range for the tapped item and opens the reader; other views are ignored.
    public void selectRange(View view) {
        // A new array is made on each call, so a tap on an unlisted view leaves targetRange as {0,
        // 0} without opening anything.
        this.targetRange = new int[2];
        if (view.getId() == R.id.quranBismillaTextView) {
            this.targetRange[0] = 2255;
            // This item is the only one whose second value is 0; the reader receives it as given.
            this.targetRange[1] = 0;
        } else if (view.getId() == R.id.quranFatihaTextView) {
            this.targetRange[0] = 2285;
            this.targetRange[1] = 2286;
        } else if (view.getId() == R.id.quranYasinTextView) {
            this.targetRange[0] = 59020;
            this.targetRange[1] = 59024;
        } else if (view.getId() == R.id.quranMulkTextView) {
            this.targetRange[0] = 48027;
            this.targetRange[1] = 48029;
        } else if (view.getId() == R.id.quranKehfTextView) {
            this.targetRange[0] = 17001;
            this.targetRange[1] = 17007;
        } else if (view.getId() == R.id.quranBakaraTextView) {
            this.targetRange[0] = 2183;
            this.targetRange[1] = 2186;
        } else if (view.getId() == R.id.quranAlimranTextView) {
            this.targetRange[0] = 3190;
            this.targetRange[1] = 3194;
        } else if (view.getId() == R.id.quranRahmanTextView) {
            this.targetRange[0] = 49013;
            this.targetRange[1] = 49018;
        } else {
            // Unknown ids return before openReader, so no activity is started.
            return;
        }
        // Only reached after one of the eight branches has filled both slots.
        openReader();
    }

    public final void openReader() {
        Intent intent = new Intent(getHostActivity(), CepMainActivity.class);
        // "isasir" is always true from this screen; the two integers follow as separate extras.
        intent.putExtra("isasir", true);
        intent.putExtra("ilkindex", this.targetRange[0]);
        intent.putExtra("sonindex", this.targetRange[1]);
        startActivity(intent);
    }
}
