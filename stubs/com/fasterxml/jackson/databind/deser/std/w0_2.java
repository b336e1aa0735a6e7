// Stand-in for com.fasterxml.jackson.databind.deser.std.w0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.fasterxml.jackson.databind.deser.std;

import binding.ReadContext;
import com.fasterxml.jackson.databind.deser.std.*;
import parsing.TokenReader;

public class w0_2 {
    public w0_2(Object a0) {}
    public StackTraceElement deserialize(TokenReader parser, ReadContext context) { return null; }
}
