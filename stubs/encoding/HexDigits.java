// Stand-in for HexDigits, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package encoding;

public class HexDigits {
    public HexDigits() {}
    public static int decodeDigit(char a0) { return 0; }
}
