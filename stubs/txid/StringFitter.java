// Stand-in for StringFitter, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package txid;

public class StringFitter {
    public StringFitter() {}
    public static String fit(String a0, int a1) { String s = a0 == null ? "" : a0; if (s.length() >= a1) return s.substring(0, a1); StringBuilder b = new StringBuilder(); for (int i = s.length(); i < a1; i++) b.append('0'); return b.append(s).toString(); }
}
