// Stand-in for kotlinx-serialization-json AbstractJsonLexer.fail (renamed by the shrinker): a decoding error at a position.
package jsonimpl;

public final class JsonLexerUtils {
    public static void fail(StringLexer lexer, String message, int position, String hint, int mask) {
        throw new IllegalArgumentException(message + " at path: " + (position == 0 ? lexer.position : position)
                + (hint == null || hint.isEmpty() ? "" : "\n" + hint) + "\nJSON input: " + lexer.source);
    }
}
