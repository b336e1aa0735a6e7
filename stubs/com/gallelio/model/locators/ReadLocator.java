// Stand-in for the e-book reader library com.gallelio (see com.gallelio.GalleLio): a reading
// position (book, chapter href, progress) and its JSON form.
package com.gallelio.model.locators;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadLocator {
    public String bookId;
    public String href;
    public long progression;

    public ReadLocator(String bookId, String href, long progression) {
        this.bookId = bookId;
        this.href = href;
        this.progression = progression;
    }

    public void setBookId(String bookId) { this.bookId = bookId; }

    public String toJson() {
        try {
            return new JSONObject().put("bookId", bookId).put("href", href).put("progression", progression).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static ReadLocator fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new ReadLocator(o.optString("bookId"), o.optString("href"), o.optLong("progression"));
        } catch (JSONException e) {
            return null;
        }
    }
}
