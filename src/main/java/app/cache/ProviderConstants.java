/*
 * Builds a content URI from the package name when the app context exists, and otherwise keeps the
 * defaults.
 */
package app.cache;

import app.core.AppContext;
import app.io.StringUtils2;

public abstract class ProviderConstants {
    public static String authority = "com.bytedance.openadsdk";
    public static String contentUri = StringUtils2.concat(new StringBuilder("content://"), authority, ".TTMultiProvider");

    static {
        // Runs once, at class load; if the context is still null then, the default authority stays
        // for good.
        if (AppContext.get().context != null) {
            authority = AppContext.get().context.getPackageName();
            contentUri = StringUtils2.concat(new StringBuilder("content://"), authority, ".TTMultiProvider");
        }
    }
}
