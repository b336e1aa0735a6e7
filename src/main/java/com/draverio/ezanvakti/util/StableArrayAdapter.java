/*
 * Adapts a list of menu items for a list view, showing each item's name in a row inflated from
 * R.layout.text_view, and reports stable ids. Each item's id is its index in the list at
 * construction, recorded in mIdMap, so after the list is reordered a row keeps the id of its
 * original position.
 */
package com.draverio.ezanvakti.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StableArrayAdapter extends ArrayAdapter<MenuItem> {

    final int INVALID_ID = -1;
    HashMap<MenuItem, Integer> mIdMap = new HashMap<MenuItem, Integer>();
    ArrayList<MenuItem> mObjects = new ArrayList<MenuItem>();
    Context c;
    private View.OnLongClickListener list = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };
    public StableArrayAdapter(Context context, int textViewResourceId,
                               ArrayList<MenuItem> objects) {
        super(context, 0, objects);
        c = context;
        // The same list object is handed to ArrayAdapter, so changes made through getItems are
        // what the adapter shows.
        mObjects = objects;
        
        for (int i = 0; i < objects.size(); ++i) {
            mIdMap.put(objects.get(i), i);
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
        // A new row is inflated on every call; convertView is never reused.
        View v = inflater.inflate(R.layout.text_view, null);
        TextView tv = (TextView)v;
        tv.setText(mObjects.get(position).name);
        return v;
    }
 
    @Override
    public long getItemId(int position) {
    	// Positions outside the size recorded at construction return -1 instead of reaching the
    	// map.
    	if (position < 0 || position >= mIdMap.size()) {
            return -1;
        }
        MenuItem item = getItem(position);
        // Looks up the item now at this position, so an item moved from index 0 to 3 still reports
        // id 0.
        return mIdMap.get(item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    public ArrayList getItems() {
        return mObjects;
    }
}
