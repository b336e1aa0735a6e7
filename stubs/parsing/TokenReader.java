// Stand-in for parsing.TokenReader, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls. It reads the tokens it is given.
package parsing;

public class TokenReader {
    private final TokenKind[] tokens;
    private int index = -1;

    public TokenReader(TokenKind... tokens) {
        this.tokens = tokens;
    }

    public TokenKind currentToken() {
        return index >= 0 && index < tokens.length ? tokens[index] : null;
    }

    /** Moves to the next token; null at the end of input. */
    public TokenKind nextToken() {
        if (index < tokens.length) index++;
        return currentToken();
    }

    /** On a start token, moves to its matching end token; on any other token stays. */
    public TokenReader skipChildren() {
        TokenKind token = currentToken();
        if (token != TokenKind.START_OBJECT && token != TokenKind.START_ARRAY) return this;
        int depth = 1;
        while (depth > 0) {
            TokenKind next = nextToken();
            if (next == null) break;
            if (next == TokenKind.START_OBJECT || next == TokenKind.START_ARRAY) depth++;
            else if (next == TokenKind.END_OBJECT || next == TokenKind.END_ARRAY) depth--;
        }
        return this;
    }

    /** The current token's id; 0 when there is none. */
    public int currentTokenId() {
        TokenKind token = currentToken();
        return token == null ? 0 : token.id;
    }

    public boolean hasToken(TokenKind kind) {
        return currentToken() == kind;
    }
}
