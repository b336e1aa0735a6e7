/*
 * Describes one font by url, name and path. typeface starts null and is the only field that can be
 * set later.
 */
package ui.textlayout;

import android.graphics.Typeface;

public final class FontResource {

    public Typeface typeface;
    public final String url;
    public final String name;
    public final String path;

    public FontResource(String url, String name, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }
}
