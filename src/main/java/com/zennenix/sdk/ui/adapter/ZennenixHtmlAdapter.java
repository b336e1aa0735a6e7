/*
 * Renders each string of an array as one list row by parsing it as HTML, turning bare web
 * addresses into links and attaching the shared link movement method. The constructor reads the
 * access token once from the init model that ZennenixInstance caches. setGuidParameter only stores
 * a value that later getView calls pass on, so it must run before rows are bound for taps to
 * report that GUID.
 */
package com.zennenix.sdk.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zennenix.sdk.R;
import com.zennenix.sdk.model.ZennenixInitModel;
import com.zennenix.sdk.util.ZennenixInstance;
import com.zennenix.sdk.util.ZennenixLinkMovementMethod;

/**
 * Row adapter that renders each string as HTML with clickable links; taps go through one shared
 * ZennenixLinkMovementMethod carrying this adapter's image GUID and access token.
 */
public class ZennenixHtmlAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;
    private String imageGuid;
    private String accessToken;

    public ZennenixHtmlAdapter(Context context, int resource, String[] values) {
        super(context, resource, values);

        this.context = context;
        this.values = values;

        // With no stored init model the token stays null. If getAccessToken throws, the token
        // becomes the literal "INVALID" and construction continues.
        ZennenixInitModel model = ZennenixInstance.sharedInstance().getInitParams();
        if (model != null) {
            try {
                accessToken = model.getAccessToken();
            } catch (Exception e) {
                accessToken = "INVALID";
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // recycled.
        View rowView = inflater.inflate(R.layout.zennenix_fragment_listview_item,
                parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.zennenix_listview_row);
        String s = values[position];
        String htmlAsString = s;
        // On API 24 and later the flags overload is used in legacy mode. Older versions only have
        // the single-argument form.
        Spanned htmlAsSpanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(htmlAsString);
        textView.setText(htmlAsSpanned);
        Linkify.addLinks(textView, Patterns.WEB_URL, "http://");
        textView.setClickable(true);
        // Each bound row calls getInstance, which overwrites the movement method's static GUID and
        // token. Whatever the most recently bound row passed applies to taps in every row.
        textView.setMovementMethod(ZennenixLinkMovementMethod.getInstance(getContext(), imageGuid, accessToken));
        return rowView;
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setGuidParameter(String imageGuid) {
        this.imageGuid = imageGuid;
    }
}
