// Stand-in for typing.TypedValueReader, the type-id reader of a bundled JSON-binding copy that no served package holds under this name; only the members the bundled code calls.
package typing;

import binding.ReadContext;
import parsing.TokenReader;

public interface TypedValueReader {
    Object readTypedAny(TokenReader parser, ReadContext context);
}
