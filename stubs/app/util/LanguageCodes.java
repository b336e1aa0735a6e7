// Stand-in for app.util.LanguageCodes, the device constants of the ExoPlayer copy bundled with the Pangle (ByteDance) ad SDK (renamed): the platform's own Build values.
package app.util;

import android.os.Build;

public final class LanguageCodes {
    public static final String MANUFACTURER = Build.MANUFACTURER;
    public static final String MODEL = Build.MODEL;

    private LanguageCodes() {
    }
}
