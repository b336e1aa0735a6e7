// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): its cache of signed-in accounts, cleared on sign-out.
package signin;

import java.util.HashMap;

public class ColorGradientDrawable {
    public static final ColorGradientDrawable instance = new ColorGradientDrawable();
    public final HashMap<String, Object> cache = new HashMap<>();
}
