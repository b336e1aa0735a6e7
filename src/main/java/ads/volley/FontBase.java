/*
 * Abstract root of the font chain; always constructs AppUtils with zero.
 */
package ads.volley;

import app.lottie.util.AppUtils;

public abstract class FontBase extends AppUtils {
    public FontBase() {
        super(0);
    }
}
