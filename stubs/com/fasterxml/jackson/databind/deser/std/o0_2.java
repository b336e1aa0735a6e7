// Stand-in for com.fasterxml.jackson.databind.deser.std.o0_2, the base deserializer of the bundled JSON-binding copy (shrunk name; its calls go to renamed types, not the served library's); only the members the bundled code calls.
package com.fasterxml.jackson.databind.deser.std;

import binding.ReadConfig;
import binding.ReadContext;
import parsing.TokenReader;
import typing.TypedValueReader;

public abstract class o0_2 {
    public final Class _valueClass;

    public o0_2(Class valueClass) {
        _valueClass = valueClass;
    }

    public abstract Object deserialize(TokenReader parser, ReadContext context);

    public abstract Object deserializeWithType(TokenReader parser, ReadContext context, TypedValueReader typedReader);

    public abstract Boolean supportsUpdate(ReadConfig config);
}
