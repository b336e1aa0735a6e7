// Stand-in for parsing.TokenReader, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package parsing;

public class TokenReader {
    public TokenKind currentToken() { return null; }
    public TokenKind nextToken() { return null; }
    public Object skipChildren() { return null; }
    public Object currentTokenId() { return null; }
    public Object hasToken(Object a0) { return null; }
}
