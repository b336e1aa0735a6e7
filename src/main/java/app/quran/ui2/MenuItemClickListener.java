/*
 * Builds the drawer menu's panels and actions for the Quran page fragment. Each click reads an
 * action code, then either inflates a layout, wires its controls to listeners that hold the
 * fragment and passes the view to fragment.showInPanel, or opens a dialog, toggles night mode or
 * opens search. Most branches also close the activity's drawer. Settings shown in the panels are
 * read from fragment fields and SharedPreferences at click time, so each panel starts from the
 * current state.
 */
package app.quran.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;

import adapter.SortedAyahAdapter;
import app.landebex.ReminderConfig;
import com.google.android.material.tabs.TabLayout;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.ui.BottomSheetListView;
import com.draverio.ezanvakti.util.ui.CircleImageView;

import java.util.Collections;
import java.util.Objects;

/**
 * Drawer menu click handler. The action comes from the firstIndex of the ReminderConfig at the clicked
 * position, not from the position itself, so reordering menuItems2 does not change what an entry
 * does.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fragment whose menu items, repository, preferences and views every branch reads or changes.
     */
    public final KuranPageFragment fragment;

    public MenuItemClickListener(KuranPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int menuItemAction;
        // Action code for the clicked row; a code with no branch below, such as 12, makes the
        // click do nothing.
        menuItemAction = ((ReminderConfig) fragment.menuItems2.get(i)).firstIndex;
        if (menuItemAction == 0) {
            // Action 0 lists the surahs in a panel; the list is fetched anew on each click and
            // stored in sortedVerses, which Collections.sort below reorders in place.
            fragment.sortedVerses = fragment.quranRepository.getSurahs();
            View inflate = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.simple_view2, null);
            // Auto scrolling is turned off whenever the surah list opens.
            fragment.autoScroll = false;
            BottomSheetListView bottomSheetListView = (BottomSheetListView) inflate.findViewById(R.id.listView1);
            TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tabs);
            tabLayout.addOnTabSelectedListener(new TabSelectedListener(fragment, bottomSheetListView));
            // sortMode 0 uses IndexComparator, 1 TranslationNameComparator and 2
            // PageNumberComparator; any other value keeps the order getSurahs returned.
            int sortMode = fragment.sortMode;
            if (sortMode == 0) {
                Collections.sort(fragment.sortedVerses, new IndexComparator());
            } else if (sortMode == 1) {
                Collections.sort(fragment.sortedVerses, new TranslationNameComparator(fragment));
            } else if (sortMode == 2) {
                Collections.sort(fragment.sortedVerses, new PageNumberComparator());
            }
            // The adapter is given the sorted list itself, so its rows follow the chosen order.
            bottomSheetListView.setAdapter(new SortedAyahAdapter(fragment.sortedVerses, fragment.activityRef()));
            bottomSheetListView.setOnItemClickListener(new ListItemClickListener(fragment));
            fragment.showInPanel(inflate);
            fragment.activityRef().closeDrawer();
        } else if (menuItemAction == 1) {
            // Action 1 reuses the simple_view2 layout for bookmarks: it relabels the first two
            // tabs with the sureler and ayetler strings, adds a third with yer_imleri, and lists
            // getBookmarks.
            fragment.sortedVerses = fragment.quranRepository.getSurahs();
            View inflate2 = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.simple_view2, null);
            ListView listView = (ListView) inflate2.findViewById(R.id.listView1);
            TabLayout tabLayout2 = (TabLayout) inflate2.findViewById(R.id.tabs);
            // If the layout has fewer than two tabs, getTabAt returns null, requireNonNull throws
            // and the rest of the relabelling is skipped, but the tab listener and list are still
            // set up below.
            try {
                TabLayout.Tab firstTab = tabLayout2.getTabAt(0);
                Objects.requireNonNull(firstTab);
                firstTab.setText(fragment.getString(R.string.sureler));
                TabLayout.Tab secondTab = tabLayout2.getTabAt(1);
                Objects.requireNonNull(secondTab);
                secondTab.setText(fragment.getString(R.string.ayetler));
                TabLayout.Tab bookmarksTab = tabLayout2.newTab();
                bookmarksTab.setText(fragment.getString(R.string.yer_imleri));
                tabLayout2.addTab(bookmarksTab);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabLayout2.addOnTabSelectedListener(new TabSelectedListener(fragment, listView));
            ArrayAdapter pageListAdapter = new PageListAdapter(fragment, fragment.activityRef(), fragment.quranRepository.getBookmarks());
            listView.setItemsCanFocus(true);
            listView.setAdapter(pageListAdapter);
            // Rows become clickable only when there is at least one bookmark; with none, no item
            // listener is set.
            if (pageListAdapter.getCount() > 0) {
                listView.setOnItemClickListener(new ChapterItemClickListener(fragment));
            }
            fragment.showInPanel(inflate2);
            fragment.activityRef().closeDrawer();
        } else if (menuItemAction == 2) {
            // Action 2 opens list dialog 3 and closes the drawer at once.
            fragment.showListDialog(3);
            fragment.activityRef().closeDrawer();
        } else if (menuItemAction == 3) {
            // Action 3 opens list dialog 5 and leaves the drawer open for 120 ms, after which
            // DismissSheetRunnable closes it; new Handler() binds to the looper of the calling
            // thread.
            fragment.showListDialog(5);
            new Handler().postDelayed(new DismissSheetRunnable(fragment), 120);
        } else if (menuItemAction == 4) {
            fragment.activityRef().closeDrawer();
            // Action 4 shows the sharing panel, whose three buttons each get their own listener
            // holding the fragment.
            View inflate3 = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.sharing_view, null);
            fragment.activityRef().closeDrawer();
            inflate3.findViewById(R.id.share_button).setOnClickListener(new ExportFileClickListener(fragment));
            inflate3.findViewById(R.id.text_export_button).setOnClickListener(new TextModeEnableClickListener(fragment));
            inflate3.findViewById(R.id.surah_export_button).setOnClickListener(new SureModeEnableClickListener(fragment));
            fragment.showInPanel(inflate3);
        } else if (menuItemAction == 5) {
            // Flips night mode and stores it under "qurannightmode" as 2 for dark and 1 for light,
            // e.g. a light page sets darkMode true and writes 2.
            fragment.darkMode = !fragment.darkMode;
            fragment.prefs.edit().putInt("qurannightmode", fragment.darkMode ? 2 : 1).apply();
            // The activity is finished and restarted so the new mode takes effect.
            // overridePendingTransition(0, 0) and FLAG_ACTIVITY_NO_ANIMATION keep the
            // restart from animating.
            fragment.activityRef().overridePendingTransition(0, 0);
            fragment.activityRef().finish();
            fragment.startActivity(new Intent(fragment.activityRef(), CepMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        } else if (menuItemAction == 6 && fragment.hasSearchIndex) {
            fragment.showSearchDialog();
        } else if (menuItemAction == 6 || menuItemAction == 8) {
            fragment.showSearchDialog();
        } else if (menuItemAction == 7) {
            // Action 7 shows settings: the switch starts from tajweedSettings.enabled, and the
            // list shows sideMenuItems through SettingsAdapter.
            View inflate4 = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.settings_view2, null);
            fragment.activityRef().closeDrawer();
            SwitchCompat switchCompat = (SwitchCompat) inflate4.findViewById(R.id.switchvw);
            switchCompat.setChecked(fragment.tajweedSettings.enabled);
            // The listener is attached after setChecked, so setting the initial state does not
            // call it.
            switchCompat.setOnCheckedChangeListener(new ColorSwitchListener(fragment, inflate4));
            ListView listView2 = (ListView) inflate4.findViewById(R.id.listView1);
            listView2.setAdapter(new SettingsAdapter(fragment, fragment.activityRef(), fragment.sideMenuItems));
            fragment.showInPanel(inflate4);
        } else if (menuItemAction == 9) {
            // Action 9 shows sound settings; the radio pair mirrors "ttswithrecitation", which
            // defaults to false and so checks radioButton1, and the value is also cached in
            // ttsWithRecitation.
            View inflate5 = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.sound_settings_view, null);
            fragment.activityRef().closeDrawer();
            inflate5.findViewById(R.id.ttsButton).setOnClickListener(new TtsSettingsClickListener(fragment));
            RadioButton radioButton = (RadioButton) inflate5.findViewById(R.id.radioButton1);
            RadioButton radioButton2 = (RadioButton) inflate5.findViewById(R.id.radioButton2);
            boolean z = fragment.prefs.getBoolean("ttswithrecitation", false);
            fragment.ttsWithRecitation = z;
            // Both buttons are set explicitly before their listeners attach, so exactly one starts
            // checked and no listener is called.
            if (z) {
                radioButton.setChecked(false);
                radioButton2.setChecked(true);
            } else {
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
            }
            // One listener instance serves both buttons.
            RecitationSwitchListener recitationSwitchListener = new RecitationSwitchListener(fragment);
            radioButton.setOnCheckedChangeListener(recitationSwitchListener);
            radioButton2.setOnCheckedChangeListener(recitationSwitchListener);
            fragment.showInPanel(inflate5);
        } else if (menuItemAction == 10) {
            fragment.activityRef().closeDrawer();
            // Action 10 shows four theme circles that all share fragment.themeClickListener, which
            // receives the clicked circle as its view argument.
            View inflate6 = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.theme_page_layout2, null);
            CircleImageView circleImageView = (CircleImageView) inflate6.findViewById(R.id.circleWhite);
            ColorClickListener themeClickListener = fragment.themeClickListener;
            circleImageView.setOnClickListener(themeClickListener);
            // Color int -1 is 0xFFFFFFFF, opaque white.
            circleImageView.setBackgroundColor(-1);
            CircleImageView circleImageView2 = (CircleImageView) inflate6.findViewById(R.id.circleYellow);
            circleImageView2.setOnClickListener(themeClickListener);
            circleImageView2.setBackgroundColor(Color.parseColor("#DDD398"));
            CircleImageView circleImageView3 = (CircleImageView) inflate6.findViewById(R.id.circleDarkGreen);
            circleImageView3.setOnClickListener(themeClickListener);
            circleImageView3.setBackgroundColor(Color.parseColor("#37551e"));
            CircleImageView circleImageView4 = (CircleImageView) inflate6.findViewById(R.id.circleLemon);
            circleImageView4.setOnClickListener(themeClickListener);
            circleImageView4.setBackgroundColor(Color.parseColor("#E6E5CC"));
            fragment.showInPanel(inflate6);
        } else if (menuItemAction == 11) {
            fragment.activityRef().closeDrawer();
            // Action 11 shows the page layout choices as four radio buttons.
            View inflate7 = ((LayoutInflater) fragment.activityRef().getSystemService("layout_inflater")).inflate(R.layout.page_layout_view2, null);
            RadioButton radioButton3 = (RadioButton) inflate7.findViewById(R.id.radioButton1);
            // displayMode values 0 to 3, as SelectionModeListener saves them, check buttons 1 to 4.
            if (fragment.displayMode == 0) {
                radioButton3.setChecked(true);
            }
            // One SelectionModeListener serves all four buttons and is attached after the initial
            // check, so restoring displayMode does not call it; a displayMode outside 0 to 3
            // leaves every button unchecked.
            SelectionModeListener selectionModeListener = new SelectionModeListener(fragment);
            radioButton3.setOnCheckedChangeListener(selectionModeListener);
            RadioButton radioButton4 = (RadioButton) inflate7.findViewById(R.id.radioButton2);
            if (fragment.displayMode == 1) {
                radioButton4.setChecked(true);
            }
            radioButton4.setOnCheckedChangeListener(selectionModeListener);
            RadioButton radioButton5 = (RadioButton) inflate7.findViewById(R.id.radioButton3);
            if (fragment.displayMode == 2) {
                radioButton5.setChecked(true);
            }
            radioButton5.setOnCheckedChangeListener(selectionModeListener);
            RadioButton radioButton6 = (RadioButton) inflate7.findViewById(R.id.radioButton4);
            if (fragment.displayMode == 3) {
                radioButton6.setChecked(true);
            }
            radioButton6.setOnCheckedChangeListener(selectionModeListener);
            fragment.showInPanel(inflate7);
        }
    }
}
