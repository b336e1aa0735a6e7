// Stand-in for com.applovin.impl.k4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// The connectivity monitor: the listeners waiting for a connection (none is ever reported here).
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class k4_2 {
    public final List<j4_2> A = new ArrayList<>();
}
