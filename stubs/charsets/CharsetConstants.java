// Stand-in for CharsetConstants, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package charsets;

public class CharsetConstants {
    public static java.nio.charset.Charset DEFAULT = java.nio.charset.StandardCharsets.UTF_8;
    public CharsetConstants() {}
}
