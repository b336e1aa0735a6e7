// Stand-in for media.parser.ExtensionParser, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package media.parser;

public class ExtensionParser {
    public static String cipherName;
    public static String defaultCipher() { return null; }
}
