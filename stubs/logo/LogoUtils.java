// Stand-in for the Pangle SDK's logo helper (renamed by the shrinker): which logo a node shows.
package logo;

public final class LogoUtils {
    public static String resolveLogo(String type, String text) {
        return text != null && text.contains("adx:") ? "adx" : "union".equals(text) ? "union" : type;
    }
}
