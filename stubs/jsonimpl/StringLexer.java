// Stand-in for kotlinx-serialization-json StringJsonLexer (renamed by the shrinker): token classes of a JSON string (10 = end of input).
package jsonimpl;

public class StringLexer {
    public static final int TC_OTHER = 0, TC_STRING = 1, TC_COMMA = 4, TC_COLON = 5, TC_BEGIN_OBJ = 6, TC_END_OBJ = 7,
            TC_BEGIN_LIST = 8, TC_END_LIST = 9, TC_EOF = 10;
    public final String source;
    public int position;

    public StringLexer(String source) {
        this.source = source;
    }

    /** Skips white space and consumes one char, returning its token class. */
    public int nextToken() {
        while (position < source.length() && Character.isWhitespace(source.charAt(position))) position++;
        if (position >= source.length()) return TC_EOF;
        switch (source.charAt(position++)) {
            case '"': return TC_STRING;
            case ',': return TC_COMMA;
            case ':': return TC_COLON;
            case '{': return TC_BEGIN_OBJ;
            case '}': return TC_END_OBJ;
            case '[': return TC_BEGIN_LIST;
            case ']': return TC_END_LIST;
            default: return TC_OTHER;
        }
    }
}
