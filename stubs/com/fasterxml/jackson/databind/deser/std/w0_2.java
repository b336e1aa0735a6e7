// Stand-in for com.fasterxml.jackson.databind.deser.std.w0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.fasterxml.jackson.databind.deser.std;

import binding.ReadContext;
import parsing.TokenReader;

public class w0_2 {
    public final Class _valueClass;

    public w0_2(Class valueClass) {
        _valueClass = valueClass;
    }

    public StackTraceElement deserialize(TokenReader parser, ReadContext context) { return null; }

    /** Called when an unwrapped single-value array holds more than one value: reported through the context. */
    public void handleMissingEndArrayForSingle(TokenReader parser, ReadContext context) {
        context.reportError("Attempted to unwrap '" + _valueClass.getName() + "' value from an array with more than one value");
    }
}
