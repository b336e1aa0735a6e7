/*
 * Loads the surah list, shows a dialog where the user checks whole surahs or runs of their
 * children, and stores the result as a playlist. onCreate fills suggestions and selectedItems from
 * QuranDatabase. When the intent carries playlistid, it also rebuilds that playlist's entries from
 * the playlist and playlistitems tables into the playlist field. showAddDialog binds the checklist
 * to selectedItems, and picking a suggestion narrows that list to one surah. confirmSelection
 * reads the adapter's check states by the same indexes as selectedItems, appends entries to
 * playlist and calls savePlaylist, which rewrites every stored item for that id.
 */
package com.draverio.ezanvakti.kuran.playlist;

import com.draverio.ezanvakti.R;
import app.checklist.ExpandableChecklistAdapter;
import app.checklist.GroupData;
import app.checklist.GroupInfo;

import app.quran2.QuranDatabase;

import android.database.sqlite.SQLiteDatabase;
import android.content.ContentValues;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;

import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.util.ArrayList;

import model.Surah;

public class PlayListAddActivity
  extends BasePlusActivity
{
  public ExpandableChecklistAdapter expandableAdapter;
  public ExpandableListView expandableList;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_playlist_add);
    suggestions = new QuranDatabase(this, 5).getSurahs();
    // When accentMode is 1, the circumflex letters in each surah name are swapped for plain ones
    // in place. For example, â becomes a, so the names shown and matched by the autocomplete carry
    // no accents.
    if (accentMode == 1)
    {
      int c = 0;
      while (c < suggestions.size())
      {
        suggestions.get(c).name = suggestions.get(c).name.replace("Â", "A");
        suggestions.get(c).name = suggestions.get(c).name.replace("â", "a");
        suggestions.get(c).name = suggestions.get(c).name.replace("û", "u");
        suggestions.get(c).name = suggestions.get(c).name.replace("î", "i");
        c += 1;
      }
    }
    // selectedItems starts as the very same list object as suggestions, so the checklist first
    // shows every surah.
    selectedItems = suggestions;
    databaseHelper = new QuranDatabase(this, 5);
    if (getIntent().hasExtra("playlistid"))
    {
      QuranDatabase h = databaseHelper;
      int oid = getIntent().getIntExtra("playlistid", 0);
      // The readable database is kept in h.database so the item query inside the loop reuses the
      // same connection, which is closed once all rows are read.
      Cursor pl = (h.database = h.quranHelper.getReadableDatabase()).rawQuery("SELECT * FROM playlist where id=" + oid, null);
      // c stays null when no playlist row has this id, leaving playlist null so that
      // confirmSelection creates a fresh one.
      GroupData c = null;
      while (pl.moveToNext())
      {
        c = new GroupData();
        pl.getString(pl.getColumnIndex("name"));
        pl.getInt(pl.getColumnIndex("id"));
        // Items are matched on the playlist id, so every entry stored for this playlist becomes
        // one GroupInfo.
        Cursor plitems = h.database.rawQuery("SELECT * FROM playlistitems where id=" + oid, null);
        ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
        while (plitems.moveToNext())
        {
          GroupInfo groupInfo = new GroupInfo();
          groupInfo.title = plitems.getString(plitems.getColumnIndex("name"));
          // The columns map as type to groupIndex, p1 to childCount, p2 to typeId and p3 to flags,
          // the same mapping savePlaylist writes back.
          groupInfo.groupIndex = plitems.getInt(plitems.getColumnIndex("type"));
          groupInfo.childCount = plitems.getInt(plitems.getColumnIndex("p1"));
          groupInfo.typeId = plitems.getInt(plitems.getColumnIndex("p2"));
          groupInfo.flags = plitems.getInt(plitems.getColumnIndex("p3"));
          groups.add(groupInfo);
        }
        plitems.close();
        c.states = groups;
      }
      pl.close();
      h.database.close();
      playlist = c;
    }
    showAddDialog();
  }
  
  public ArrayList<Surah> selectedItems;
  public ArrayList<Surah> suggestions;
  public QuranDatabase databaseHelper;
  public Dialog dialog;
  public GroupData playlist;
  
  public final void showAddDialog()
  {
    dialog = new Dialog(this);
    // A window feature has to be requested before setContentView, which is why this call comes
    // first.
    dialog.getWindow().requestFeature(1);
    dialog.setContentView(R.layout.dialog_playlist_surahs);
    expandableList = (ExpandableListView)dialog.findViewById(R.id.listView);
    // Group i of this adapter is selectedItems.get(i); confirmSelection relies on that index match
    // when it reads groupStates and childStates.
    expandableAdapter = new ExpandableChecklistAdapter(this, expandableList, selectedItems);
    expandableList.setAdapter(expandableAdapter);
    AutoCompleteTextView
        textView = (AutoCompleteTextView)
        dialog.findViewById(R.id.txt_title);
    // With a threshold of 1, suggestions appear after the first typed character.
    textView.setThreshold(1);
    PlayListAddActivity
    activity = this;
    
    // ArrayAdapter renders each Surah through its toString.
    textView.setAdapter(new ArrayAdapter<Surah>(this, R.layout.dropdown_item_surah, suggestions));
    textView.setOnItemClickListener((parent, view, position, id) -> activity.onSuggestionSelected(parent, view, position, id));
    
    dialog.findViewById(R.id.playerPlayButton).setOnClickListener(v -> activity.confirmSelection(v));
    
    
    dialog.show();
  }
  
  /**
   * The surah is read from the parent's adapter and not from suggestions, because the position
   * counts within the filtered dropdown results. The checklist is then rebuilt with only that
   * surah, so any earlier check marks are dropped.
   */
  public final void onSuggestionSelected(AdapterView<?> parent, View v, int position, long id) {
    selectedItems = new ArrayList<>();
    selectedItems.add((Surah)parent.getAdapter().getItem(position));
    
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the keyboard is toggled away
    // after a pick.
    InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
    if (imm != null) {
      imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    expandableAdapter = new ExpandableChecklistAdapter(this, expandableList, selectedItems);
    expandableList.setAdapter(expandableAdapter);
  }
  
  public final void confirmSelection(View v) {
    ArrayList<Boolean> groupStates = expandableAdapter.groupStates;
    ArrayList<ArrayList<Boolean>> childStates = expandableAdapter.childStates;
    ArrayList<GroupInfo> items = new ArrayList<>();
    for (int i = 0; i < groupStates.size(); i++) {
      int j;
      // A checked group becomes one whole-surah entry of type 0 holding the surah id in
      // childCount, and its children are not examined.
      if (groupStates.get(i)) {
        GroupInfo group = new GroupInfo();
        group.groupIndex = 0;
        group.title = selectedItems.get(i).name;
        group.childCount = selectedItems.get(i).id;
        items.add(group);
        continue;
      } 
      // Each run of consecutive checked children becomes one range entry of type 1. For example,
      // with surah id 2 and child indexes 4, 5 and 6 checked, typeId is 2005. The inner loop stops
      // at j=7, so flags is 2007 and the title ends in "5-7". The for loop's j++ then skips index
      // 7, which is already known to be unchecked.
      for (j = 0; j < childStates.get(i).size(); j++) {
        if (childStates.get(i).get(j)) {
          GroupInfo group = new GroupInfo();
          group.groupIndex = 1;
          group.title = selectedItems.get(i).name + " " + (j + 1) + "-";
          group.childCount = selectedItems.get(i).id;
          group.typeId = selectedItems.get(i).id * 1000 + j + 1;
          // Skip to the end of this run of selected children
          while (j < childStates.get(i).size() && childStates.get(i).get(j)) {
            j++;
          }
          // j now points one past the last checked child, so it equals the 1-based number of that
          // child; a run that reaches the end gives id*1000 plus the child count.
          group.flags = selectedItems.get(i).id * 1000 + j;
          group.title += j;
          items.add(group);
        } 
      } 
    } 
    if (playlist == null) {
      playlist = new GroupData();
    } 
    
    // New entries are appended after any loaded from the database, so reopening a playlist keeps
    // its earlier items.
    playlist.states.addAll(items);
    savePlaylist();
    dialog.dismiss();
  }

  /**
   * Stores the playlist in the tables it is read from above (playlist, playlistitems; created when
   * missing), under the id it was opened with or a new one.
   */
  public final void savePlaylist() {
    SQLiteDatabase db = databaseHelper.quranHelper.getWritableDatabase();
    db.execSQL("CREATE TABLE IF NOT EXISTS playlist (id integer PRIMARY KEY, name text)");
    db.execSQL("CREATE TABLE IF NOT EXISTS playlistitems (id integer, name text, type integer, p1 integer, p2 integer, p3 integer)");
    // An id of 0, which is also the default when the extra is absent, means a new playlist row is
    // inserted.
    int id = getIntent().getIntExtra("playlistid", 0);
    if (id == 0) {
      ContentValues values = new ContentValues();
      // The playlist row is named after the first entry's title, or an empty string when there are
      // no entries.
      values.put("name", playlist.states.isEmpty() ? "" : ((GroupInfo) playlist.states.get(0)).title);
      id = (int) db.insert("playlist", null, values);
    }
    // All stored items for this id are deleted before the in-memory list, which already holds the
    // loaded items, is written back, so entries are not duplicated.
    db.delete("playlistitems", "id=?", new String[]{"" + id});
    for (Object state : playlist.states) {
      GroupInfo group = (GroupInfo) state;
      ContentValues values = new ContentValues();
      values.put("id", id);
      values.put("name", group.title);
      values.put("type", group.groupIndex);
      values.put("p1", group.childCount);
      values.put("p2", group.typeId);
      values.put("p3", group.flags);
      db.insert("playlistitems", null, values);
    }
    db.close();
  }
}
