// Stand-in for binding.ReadContext, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package binding;

import parsing.TokenReader;

public class ReadContext {
    /** Makes the value types the context looks deserializers up by. */
    public static class Types {
        public ValueType typeOf(Class rawClass) {
            return new ValueType(rawClass);
        }
    }

    private final Types types = new Types();

    public Types getTypes() { return types; }

    /** No deserializers are registered with this stand-in. */
    public ValueReader findDeserializer(ValueType type) { return null; }

    public void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public void reportUnexpectedToken(TokenReader parser, Class valueClass) {
        throw new IllegalArgumentException("Unexpected token (" + parser.currentToken() + ") for " + valueClass.getName());
    }

    /** No read feature is enabled in this stand-in. */
    public boolean isEnabled(Object feature) { return false; }
}
