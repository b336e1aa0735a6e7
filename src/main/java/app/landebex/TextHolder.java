/*
 * Carries layout values (gravity and four edge values) and four text fields that start out empty.
 */
package app.landebex;

import android.text.TextUtils;

public final class TextHolder {

    public int gravity;

    public int left;
    public int top;
    public int right;
    public int bottom;
    public String label = "";
    public String title = "";
    public String subtitle = "";
    public String summary = "";

    /**
     * Each getter returns "" when its field is null, empty or the word null in any case, such as
     * "NULL"; otherwise it returns the field unchanged.
     */
    public final String getTitle()
    {
        if( TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")){
            return "";
        }
        return title;
    }

    public final String getSummary()
    {
        if( TextUtils.isEmpty(summary) || summary.equalsIgnoreCase("null")){
            return "";
        }
        return summary;
    }
    public final String getSubtitle()
    {
        if( TextUtils.isEmpty(subtitle) || subtitle.equalsIgnoreCase("null")){
            return "";
        }
        return subtitle;
    }
}
