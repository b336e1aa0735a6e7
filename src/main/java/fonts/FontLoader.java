package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a bundled font (res/font or res/raw) once and keeps it; the loaders differ only in the
 * names callers use.
 */
public final class FontLoader {

    /** Per-thread scratch slot that screens read before styling text. */
    public static final ThreadLocal LOCAL_CACHE = new ThreadLocal();

    private static final SparseArray<Typeface> CACHE = new SparseArray<>();

    private FontLoader() {
    }

    public static synchronized Typeface load(int resId, Context context) {
        Typeface typeface = CACHE.get(resId);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, resId);
            if (typeface != null) CACHE.put(resId, typeface);
        }
        return typeface;
    }

    public static Typeface loadFont(int resId, Context context) {
        return load(resId, context);
    }

    public static Typeface loadTypeface(int resId, Context context) {
        return load(resId, context);
    }

    public static Typeface getFont(int resId, Context context) {
        return load(resId, context);
    }
}
