// Stand-in for com.fasterxml.jackson.databind.deser.std.x_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.fasterxml.jackson.databind.deser.std;

import com.fasterxml.jackson.databind.deser.std.*;

public class x_2 {
    public Object deserialize(U9.S_2 parser, fa.I_2 context) { return null; }
}
