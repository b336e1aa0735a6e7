// Stand-in for a renamed OM SDK script injector that puts a script into HTML outside its comments, used by app/util2/SdkUtils.kt.
package html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptInjector {
    public static final Pattern FIRST_ANCHOR = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SECOND_ANCHOR = Pattern.compile("</head>", Pattern.CASE_INSENSITIVE);
    public static final Pattern THIRD_ANCHOR = Pattern.compile("<body(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern FOURTH_ANCHOR = Pattern.compile("</body>", Pattern.CASE_INSENSITIVE);
    public static final Pattern FIFTH_ANCHOR = Pattern.compile("<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SIXTH_ANCHOR = Pattern.compile("</html>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SEVENTH_ANCHOR = Pattern.compile("<!DOCTYPE[^>]*>", Pattern.CASE_INSENSITIVE);

    public static boolean insertAfterMatch(String html, StringBuilder out, Pattern anchor, String script, int[][] comments) {
        return insert(html, out, anchor, script, comments, true);
    }

    public static boolean insertBeforeMatch(String html, StringBuilder out, Pattern anchor, String script, int[][] comments) {
        return insert(html, out, anchor, script, comments, false);
    }

    private static boolean insert(String html, StringBuilder out, Pattern anchor, String script, int[][] comments, boolean after) {
        Matcher m = anchor.matcher(html);
        while (m.find()) {
            boolean inComment = false;
            for (int[] c : comments) if (m.start() >= c[0] && m.start() <= c[1]) inComment = true;
            if (inComment) continue;
            int at = after ? m.end() : m.start();
            out.append(html, 0, at).append(script).append(html, at, html.length());
            return true;
        }
        return false;
    }
}
