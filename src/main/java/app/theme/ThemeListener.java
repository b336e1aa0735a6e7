/*
 * Callback given the integer theme status carried by a theme change broadcast.
 */
package app.theme;

public interface ThemeListener {
    public void onThemeChanged(int appTheme);
}
