/*
 * Renders city search results as two-line list rows, with a bold name above a description and each
 * search term bolded where it occurs. The constructor splits the fragment's current query into
 * terms once. getView then builds spannable text for each AlarmConfig item and applies a bold span
 * for each term it finds. getCount, getItem and getView all read the list passed in, so the
 * adapter shows whatever that list holds.
 */
package app.citysearch;

import com.draverio.ezanvakti.R;
import android.graphics.Typeface;
import android.util.TypedValue;

import app.landebex.AlarmConfig;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class CityAdapter extends ArrayAdapter {

    public final Context context;
    public final List items;
    public final ArrayList terms;
    public final CitySearchFragment fragment;

    public CityAdapter(CitySearchFragment citysearchfragment, FragmentActivity activity, ArrayList arraylist) {
        super(activity, android.R.layout.two_line_list_item, arraylist);
        fragment = citysearchfragment;
        context = activity;
        items = arraylist;
        // Split the query into the terms that get highlighted in each row
        String query = citysearchfragment.query.trim();
        String[] commaParts = null;
        String[] spaceParts;
        String[] semicolonParts;
        // Only one separator is used, tried in the order comma, then semicolon, then space. For
        // example, "Ankara, Cankaya" gives ["Ankara", "Cankaya"], while "New York;NY" splits only
        // on the semicolon and keeps "New York" whole.
        if (query.contains(",")) {
            commaParts = query.split(",");
            spaceParts = null;
            semicolonParts = null;
        } else if (query.contains(";")) {
            semicolonParts = query.split(";");
            spaceParts = null;
        } else if (query.contains(" ")) {
            spaceParts = query.split(" ");
            semicolonParts = null;
        } else {
            semicolonParts = null;
            spaceParts = null;
        }
        ArrayList termList = new ArrayList();
        if (commaParts != null) {
            for (int k = 0; k < commaParts.length; k++) {
                termList.add(commaParts[k].trim());
            }
        }
        if (semicolonParts != null) {
            for (int k = 0; k < semicolonParts.length; k++) {
                termList.add(semicolonParts[k].trim());
            }
        }
        if (spaceParts != null) {
            for (int k = 0; k < spaceParts.length; k++) {
                termList.add(spaceParts[k].trim());
            }
        }
        // A query with no separator becomes the single term, so "Konya" gives ["Konya"].
        if (termList.size() == 0)
            termList.add(query);
        terms = termList;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        // Every element must be an AlarmConfig; any other type throws ClassCastException here.
        return (AlarmConfig)items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View mView;
        // Fonts, sizes, colours and margins are set only when a row is first inflated. Recycled
        // views already carry them, so only the text is reset below.
        if(convertView == null)
        {
            mView = ((LayoutInflater)context.getSystemService("layout_inflater"))
                    .inflate(android.R.layout.two_line_list_item, parent, false);
            TextView titleView = (TextView)mView.findViewById(android.R.id.text1);
            titleView.setTypeface(null, Typeface.BOLD);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)titleView.getLayoutParams();
            // The margin is 8 dp scaled by density, so a density of 1.5 gives 12 px.
            titleParams.topMargin = (int)(fragment.displayMetrics.density * 8);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            titleView.setTextColor(context.getResources().getColor(R.color.melody_text));
            TextView descriptionView = (TextView)mView.findViewById(android.R.id.text2);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            descriptionView.setTextColor(context.getResources().getColor(R.color.melody_text));
            ((LinearLayout.LayoutParams)descriptionView.getLayoutParams()).bottomMargin = (int)(fragment.displayMetrics.density * 8);
        } else
        {
            mView = convertView;
        }
        TextView titleView = (TextView)mView.findViewById(android.R.id.text1);
        TextView descriptionView = (TextView)mView.findViewById(android.R.id.text2);
        AlarmConfig currentObject = (AlarmConfig)items.get(position);
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        titleBuilder.append(currentObject.name);
        SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder();
        descriptionBuilder.append(currentObject.description);
        // Each admin level is appended only when it is set and is not the literal text "null". For
        // example, description "Turkey", code "Ankara" and launcher null give "Turkey, Ankara".
        String admin1 = currentObject.code;
        if(admin1 != null && !admin1.equalsIgnoreCase("null"))
            descriptionBuilder.append(", ").append(currentObject.code);
        String admin2 = currentObject.launcher;
        if(admin2 != null && !admin2.equalsIgnoreCase("null"))
            descriptionBuilder.append(", ").append(currentObject.launcher);
        try
        {
            ArrayList termList = terms;
            int size = termList.size();
            for(int termIndex = 0; termIndex < size; termIndex++)
            {
                String searchTerm = (String)termList.get(termIndex);
                // Matching ignores case and bolds only the first occurrence of each term, with the
                // span end clamped to the text length. StyleSpan(1) is Typeface.BOLD, and 18 is
                // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                int descIndex = descriptionBuilder.toString().toLowerCase().indexOf(searchTerm.toLowerCase());
                if(descIndex > -1)
                    descriptionBuilder.setSpan(new StyleSpan(1), descIndex, Math.min(searchTerm.length() + descIndex, descriptionBuilder.length()), 18);
                int titleIndex = titleBuilder.toString().toLowerCase().indexOf(searchTerm.toLowerCase());
                if(titleIndex > -1)
                    titleBuilder.setSpan(new StyleSpan(1), titleIndex, Math.min(searchTerm.length() + titleIndex, titleBuilder.length()), 18);
            }

        }
        catch(Exception exception) { }
        descriptionView.setText(descriptionBuilder);
        titleView.setText(titleBuilder);
        return mView;
    }
}
