// Stand-in for app.consent.ScreenInfo, the UMP consent request's screen part (missing): size in dp, density, safe insets.
package app.consent;

import java.util.List;

public class ScreenInfo {
    public int width;
    public int height;
    public float density;
    public List safeInsets;
}
