/*
 * Hands out one SharedPreferences.Editor per file name, opening the file in private mode on first
 * request. Later calls for the same name return that same editor, so edits from different callers
 * collect on it until it is committed.
 */
package app.consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class EditorCache {
    public final Context context;
    public final HashMap editors = new HashMap();

    public EditorCache(Application context) {
        this.context = context;
    }

    public final SharedPreferences.Editor getEditor(String name) {
        // The editor is created only on first use of a name; later lookups reuse the cached
        // instance.
        if (!this.editors.containsKey(name)) {
            this.editors.put(name, this.context.getSharedPreferences(name, Context.MODE_PRIVATE).edit());
        }
        return (SharedPreferences.Editor) this.editors.get(name);
    }
}
