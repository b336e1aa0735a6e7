// Stand-in for parsing.TokenKind, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls. The ids are those of the served Jackson's JsonTokenId.
package parsing;

public class TokenKind {
    public static final TokenKind START_OBJECT = new TokenKind("START_OBJECT", 1);
    public static final TokenKind END_OBJECT = new TokenKind("END_OBJECT", 2);
    public static final TokenKind START_ARRAY = new TokenKind("START_ARRAY", 3);
    public static final TokenKind END_ARRAY = new TokenKind("END_ARRAY", 4);
    public static final TokenKind FIELD_NAME = new TokenKind("FIELD_NAME", 5);

    public final String name;
    public final int id;

    private TokenKind(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        return name;
    }
}
