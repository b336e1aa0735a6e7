// Stand-in for parsing.TokenKind, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package parsing;

public class TokenKind {
    public static TokenKind START_OBJECT;
    public static TokenKind FIELD_NAME;
    public static TokenKind START_ARRAY;
    public static TokenKind END_ARRAY;
    public static TokenKind END_OBJECT;
}
