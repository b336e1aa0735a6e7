/*
 * Shows a three-level browser over a local SQLite file: categories, then the chapters of one
 * category, then the entries of one chapter, read from the hisnul_categories, hisnul_chapters and
 * hisnul_items tables. onActivityCreated loads the categories and attaches the first list. Each
 * click listener queries the next table, swaps the ListView's adapter and click listener, and
 * raises navLevel. goBack and handleBack step the same list down again. The inner adapter reads
 * the fragment's navLevel each time it draws a row to decide how to fill it, so navLevel must be
 * set before each new adapter is attached. Text columns are chosen by a language code derived from
 * the stored "local" preference.
 */
package com.draverio.ezanvakti;

import app.landebex.ContentItem;
import app.landebex.HisnDatabaseHelper;
import app.landebex.AppHelper;
import app.landebex.PrayerBaseFragment;
import app.landebex.TextLocalizer;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.util.ui.SanFransiscoReqularTextView;

import java.io.File;
import java.util.ArrayList;

import fonts.FontLoader;

public class HisnulFragment extends PrayerBaseFragment {

    /**
     * Set by onCreateView. onActivityCreated looks up the title and list views in it, so it must
     * be inflated first.
     */
    public View rootView;
    public ListView listView;
    public TextView titleView;
    /**
     * 0 is the category list, 1 is the chapter list of one category, and 2 is the entries of one
     * chapter. The adapter reads it while drawing rows, and handleBack treats any value above 0 as
     * a level it can step back from.
     */
    public int navLevel;
    /**
     * The clicked category's _id from the database, not its list position. goBack turns it back
     * into a position by subtracting 1.
     */
    public int selectedCategoryId;
    /**
     * Rows of hisnul_categories, loaded once in onActivityCreated. It is empty when the database
     * file is absent.
     */
    public ArrayList<ContentItem> categories;
    /**
     * Chapter rows of the selected category. They are set by categoryClickListener and read by
     * chapterClickListener and by goBack.
     */
    public ArrayList<ContentItem> items;
    /**
     * Only its context is used here, to locate the database file and open it.
     */
    public TextLocalizer hisnDbHelper;
    /**
     * Derived from localSetting. TextLocalizer.toLanguageCode turns it into the column name read
     * for titles.
     */
    public String languageCode;
    /**
     * The stored "local" preference, 1 when unset. At 1 the entry rows leave out the note read
     * from the trans column.
     */
    public int localSetting;
    /**
     * Set only when the UI mode type is television. It switches the list to the card selector.
     */
    public boolean nightMode;
    /**
     * Stays null when the host activity is not a FragmentHost, because the failed cast is
     * swallowed.
     */
    public FragmentHost hostActivity;
    public SharedPreferences prefs;
    /**
     * Loaded once and applied to the Arabic text of each entry row.
     */
    public Typeface arabicTypeface;

    public HisnulFragment() {
        this.navLevel = 0;
    }

    /**
     * Steps one level up by rebuilding the previous list from data already held in fields, without
     * querying the database. navLevel is lowered before the adapter is set, so the adapter draws
     * rows for the new level. Example: at level 2 with selectedCategoryId 3, the title becomes
     * categories.get(2).title and the chapters in items return with the chapter listener. At level
     * 0 nothing changes.
     */
    @Override
    public void goBack() {
        try {
            if (this.navLevel == 2) {
                this.navLevel--;
                // This expects category _id values to run 1, 2, 3 in list order.
                this.titleView.setText(this.categories.get(this.selectedCategoryId - 1).title);
                this.listView.setAdapter(new HisnulAdapter(this.getHostActivity(), R.layout.list_item_thin, this.items));
                this.listView.setOnItemClickListener(this.chapterClickListener);
                this.listView.setDividerHeight(1);
            } else if (this.navLevel == 1) {
                this.navLevel--;
                this.titleView.setText(this.getString(R.string.Dua));
                this.listView.setAdapter(new HisnulAdapter(this.getHostActivity(), R.layout.list_item_simple, this.categories));
                this.listView.setOnItemClickListener(this.categoryClickListener);
                this.listView.setDividerHeight(0);
            }
            return;
        } catch (ArrayIndexOutOfBoundsException e) {
            // On an ArrayIndexOutOfBoundsException the level is forced to 1 and goBack runs again,
            // which lands on the category list.
            this.navLevel = 1;
            this.goBack();
            return;
        }
    }

    /**
     * Runs after onCreateView has stored rootView. It sets up preferences, the font and the views,
     * then loads the categories. If none are loaded, it shows a toast and returns before any
     * adapter or listener is set, leaving the list blank.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.hisnDbHelper = new TextLocalizer();
        this.hisnDbHelper.context = this.getHostActivity();
        if (((UiModeManager) this.getHostActivity().getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            this.nightMode = true;
        }
        try {
            this.hostActivity = (FragmentHost) this.getHostActivity();
        } catch (Exception ex) {
        }
        try {
            // The application's shared preferences are used when the application is an
            // EzanVaktiApplication. Otherwise the private "AYARLAR" file is read.
            this.prefs = ((EzanVaktiApplication) this.getHostActivity().getApplication()).prefs;
        } catch (Exception e) {
            e.printStackTrace();
            this.prefs = this.getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        this.localSetting = this.prefs.getInt("local", 1);
        this.arabicTypeface = FontLoader.loadFont(R.font.me_quran_volt_newmet, this.getHostActivity());
        this.languageCode = AppHelper.toLanguageCode(this.localSetting);
        this.titleView = (TextView) this.rootView.findViewById(R.id.entry_value);
        (this.listView = (ListView) this.rootView.findViewById(R.id.hisnul_list)).setDividerHeight(0);
        if (this.nightMode) {
            this.listView.setSelector(R.drawable.list_card_selector);
        }
        {
            ArrayList<ContentItem> list = new ArrayList<ContentItem>();
            // Column name for the chosen language, used to pick each category's title.
            String queryLang = TextLocalizer.toLanguageCode(languageCode);
            Context ctx = hisnDbHelper.context;
            // The path is only checked for existence here. When the file is missing, categories
            // becomes the empty list and the toast below is shown.
            String filePath = ctx.getDatabasePath("hisnul_muslim.db3") + "";
            File f = new File(filePath);
            if (!f.exists()) {
                categories = list;
            } else {
                HisnDatabaseHelper myDbHelper = new HisnDatabaseHelper(ctx);
                SQLiteDatabase myDataBase = myDbHelper.getReadableDatabase();
                try {
                    // Each row gives _id into cityId and the language column into title. An
                    // exception while reading is printed and keeps the rows added before it;
                    // finally closes the database either way.
                    Cursor c = myDataBase.rawQuery("SELECT *  FROM hisnul_categories", null);
                    while (c.moveToNext()) {
                        ContentItem item = new ContentItem();
                        item.cityId = c.getInt(c.getColumnIndex("_id"));
                        item.title = c.getString(c.getColumnIndex(queryLang));
                        list.add(item);
                    }
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    myDataBase.close();
                }
                categories = list;
            }
        }
        if (this.categories.size() < 1) {
            Toast.makeText(this.getHostActivity(), "Database may not be downloaded yet", Toast.LENGTH_SHORT).show();
            return;
        }
        // navLevel is still 0 here, so the adapter draws category rows with the list_item_simple
        // layout.
        this.listView.setAdapter(new HisnulAdapter(this.getHostActivity(), R.layout.list_item_simple, this.categories));
        this.listView.setOnItemClickListener(this.categoryClickListener);
    }

    /**
     * Keeps the inflated view in rootView for onActivityCreated. attachToRoot is false because the
     * fragment system adds the view to the container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.rootView = inflater.inflate(R.layout.hisnul_layout, container, false);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Moves from the chapter list to the entries of the clicked chapter; position indexes items,
     * which holds the chapters at this point. The rows of hisnul_items whose chapterid equals the
     * chapter's _id become ContentItems: the language column as title, ar in filePath, trans in
     * note and ref in subtitle.
     */
    public final AdapterView.OnItemClickListener chapterClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HisnulFragment.this.navLevel = 2;
            HisnulFragment.this.titleView.setText(HisnulFragment.this.items.get(position).title);
            ListView targetList = HisnulFragment.this.listView;
            FragmentActivity activity = HisnulFragment.this.getHostActivity();
            ArrayList<ContentItem> arrayList = new ArrayList<ContentItem>();
            String queryLang = TextLocalizer.toLanguageCode(HisnulFragment.this.languageCode);
            int itemId = HisnulFragment.this.items.get(position).cityId;
            Context ctx = hisnDbHelper.context;
            String filePath = ctx.getDatabasePath("hisnul_muslim.db3") + "";
            File f = new File(filePath);
            // When the file is missing, the query is skipped and an empty entry list is still
            // attached.
            if (f.exists()) {
                try {
                    HisnDatabaseHelper myDbHelper = new HisnDatabaseHelper(ctx);
                    SQLiteDatabase myDataBase = myDbHelper.getReadableDatabase();
                    Cursor c = myDataBase.rawQuery("SELECT *  FROM hisnul_items WHERE chapterid=" + itemId, null);
                    while (c.moveToNext()) {
                        ContentItem item = new ContentItem();
                        item.title = c.getString(c.getColumnIndex(queryLang));
                        item.filePath = c.getString(c.getColumnIndex("ar"));
                        item.note = c.getString(c.getColumnIndex("trans"));
                        // For the tr language the reference goes through localizeHadithNames.
                        // Other languages show the ref column as stored.
                        item.subtitle = queryLang.equalsIgnoreCase("tr") ? TextLocalizer.localizeHadithNames(c.getString(c.getColumnIndex("ref"))) : c.getString(c.getColumnIndex("ref"));
                        item.cityId = c.getInt(c.getColumnIndex("_id"));
                        arrayList.add(item);
                    }
                    c.close();
                    myDataBase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The entries go only to this adapter, not to items, so goBack can rebuild the chapter
            // list from items.
            targetList.setAdapter(new HisnulAdapter(activity, R.layout.hisnlistitem, arrayList));
            // Entries are the deepest level, so their rows take no clicks.
            HisnulFragment.this.listView.setOnItemClickListener(null);
            HisnulFragment.this.listView.setDividerHeight(1);
        }
    };
    /**
     * Moves from categories to the chapters of the clicked category. It records the category's
     * _id, queries hisnul_chapters by category_id, stores the rows in items and attaches them with
     * the chapter listener. navLevel is set to 1 first so the new adapter draws chapter rows.
     */
    public AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HisnulFragment.this.navLevel = 1;
            HisnulFragment.this.selectedCategoryId = HisnulFragment.this.categories.get(position).cityId;
            HisnulFragment.this.titleView.setText(HisnulFragment.this.categories.get(position).title);
            ListView targetList = HisnulFragment.this.listView;
            FragmentActivity activity = HisnulFragment.this.getHostActivity();
            ArrayList<ContentItem> arrayList = new ArrayList<ContentItem>();
            String queryLang = TextLocalizer.toLanguageCode(HisnulFragment.this.languageCode);
            int categoryId = HisnulFragment.this.selectedCategoryId;
            Context ctx = hisnDbHelper.context;
            String filePath = ctx.getDatabasePath("hisnul_muslim.db3") + "";
            File f = new File(filePath);
            if (f.exists()) {
                HisnDatabaseHelper myDbHelper = new HisnDatabaseHelper(ctx);
                SQLiteDatabase myDataBase = myDbHelper.getReadableDatabase();
                try {
                    // categoryId is an int, so the SQL gets a plain number, for example WHERE
                    // category_id=4.
                    Cursor c = myDataBase.rawQuery("SELECT *  FROM hisnul_chapters WHERE category_id=" + categoryId, null);
                    while (c.moveToNext()) {
                        ContentItem item = new ContentItem();
                        item.cityId = c.getInt(c.getColumnIndex("_id"));
                        item.title = c.getString(c.getColumnIndex(queryLang));
                        arrayList.add(item);
                    }
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    myDataBase.close();
                }
            }
            HisnulFragment.this.items = arrayList;
            targetList.setAdapter(new HisnulAdapter(activity, R.layout.list_item_thin, HisnulFragment.this.items));
            HisnulFragment.this.listView.setOnItemClickListener(HisnulFragment.this.chapterClickListener);
            HisnulFragment.this.listView.setDividerHeight(1);
            if (HisnulFragment.this.nightMode) {
                HisnulFragment.this.listView.setSelector(R.drawable.list_card_selector);
            }
        }
    };

    /**
     * Returns true when it stepped back inside the list, at levels 1 and 2. It returns false at
     * level 0, where the fragment has no level to return to.
     */
    @Override
    public boolean handleBack() {
        if (this.navLevel > 0) {
            this.goBack();
            return true;
        }
        return false;
    }

    /**
     * One adapter class serves all three levels. The row layout is passed in, and getView picks
     * how to fill a row by the fragment's navLevel at draw time, not by the list it was built
     * with.
     */
    public class HisnulAdapter extends ArrayAdapter<ContentItem> {
        public ArrayList<ContentItem> items;
        public LayoutInflater inflater;
        public int layoutResId;

        public HisnulAdapter(Context context, int textViewResourceId, ArrayList<ContentItem> objects) {
            super(context, textViewResourceId, objects);
            this.inflater = (LayoutInflater) HisnulFragment.this.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = objects;
            this.layoutResId = textViewResourceId;
        }

        /**
         * Reuses convertView when given and tags the view with its ContentItem. Any exception
         * while filling is dropped, and the view is returned as far as it was filled.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = this.inflater.inflate(this.layoutResId, null);
            }
            v.setTag(this.items.get(position));
            try {
                // Level 1 sets chapter titles in text1, coloured and at least 60dp high (120px at
                // density 2). Level 0 tints the tests icon with the same colour and sets the
                // category title.
                if (HisnulFragment.this.navLevel == 1) {
                    ((TextView) v.findViewById(android.R.id.text1)).setTextColor(HisnulFragment.this.getResources().getColor(R.color.tab_selected_text));
                    ((TextView) v.findViewById(android.R.id.text1)).setMinHeight((int) ((float) 60 * HisnulFragment.this.displayMetrics.density));
                    ((TextView) v.findViewById(android.R.id.text1)).setText(this.items.get(position).title);
                } else if (HisnulFragment.this.navLevel == 0) {
                    ((ImageView) v.findViewById(R.id.tests)).setColorFilter(new LightingColorFilter(0, HisnulFragment.this.getResources().getColor(R.color.tab_selected_text)));
                    ((TextView) v.findViewById(android.R.id.text1)).setText(this.items.get(position).title);
                } else if (HisnulFragment.this.navLevel == 2) {
                    ((TextView) v.findViewById(R.id.entry_value)).setText(this.items.get(position).filePath);
                    ((TextView) v.findViewById(R.id.entry_value)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20);
                    ((TextView) v.findViewById(R.id.entry_value)).setTypeface(HisnulFragment.this.arabicTypeface);
                    // At level 2, entry_value shows the Arabic text from filePath at 20sp in
                    // arabicTypeface. entry_note is then refilled with the note, the translated
                    // title and the reference.
                    LinearLayout vrl = (LinearLayout) v.findViewById(R.id.entry_note);
                    // Recycled rows keep the text views added for an earlier entry, so they are
                    // removed before new ones are added.
                    vrl.removeAllViews();
                    vrl.setLayoutParams((RelativeLayout.LayoutParams) vrl.getLayoutParams());
                    SanFransiscoReqularTextView desText = new SanFransiscoReqularTextView(vrl.getContext());
                    // Bottom padding of 7dp, for example 14px at density 2.
                    vrl.setPadding(vrl.getPaddingLeft(), vrl.getPaddingTop(), vrl.getPaddingRight(), (int) ((float) 7 * HisnulFragment.this.displayMetrics.density));
                    // With localSetting 1 the trans note is left out, so only the title and the
                    // reference follow.
                    if (HisnulFragment.this.localSetting != 1) {
                        desText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        desText.setText(this.items.get(position).note);
                        desText.setPadding((int) ((float) 5 * HisnulFragment.this.displayMetrics.density), 0, (int) ((float) 5 * HisnulFragment.this.displayMetrics.density), 0);
                        vrl.addView(desText);
                    }
                    desText = new SanFransiscoReqularTextView(vrl.getContext());
                    // The same params object is used for the title and the reference, giving both
                    // 5dp margins above and below.
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.setMargins(0, (int) ((float) 5 * HisnulFragment.this.displayMetrics.density), 0, (int) ((float) 5 * HisnulFragment.this.displayMetrics.density));
                    desText.setLayoutParams(textParams);
                    desText.setText(this.items.get(position).title);
                    // Adds 1.2px to each line and multiplies the line height by 1.1.
                    desText.setLineSpacing(1.2f, 1.1f);
                    desText.setPadding((int) ((float) 5 * HisnulFragment.this.displayMetrics.density), 0, (int) ((float) 5 * HisnulFragment.this.displayMetrics.density), 0);
                    desText.setTextColor(HisnulFragment.this.getResources().getColor(R.color.darkergray));
                    vrl.addView(desText);
                    desText = new SanFransiscoReqularTextView(vrl.getContext());
                    desText.setLayoutParams(textParams);
                    desText.setText(this.items.get(position).subtitle);
                    // The reference is right-aligned.
                    desText.setGravity(Gravity.RIGHT);
                    desText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);
                    desText.setPadding((int) ((float) 5 * HisnulFragment.this.displayMetrics.density), 0, (int) ((float) 5 * HisnulFragment.this.displayMetrics.density), 0);
                    vrl.addView(desText);
                }
            } catch (Exception e) {
            }
            return v;
        }
    }
}
