// Stand-in for com.applovin.impl.t3_2, an internal of a bundled ad SDK (renamed) that no served package holds:
// a postback: its parameters (B), headers (C) and body values (D); nothing sends it.
package com.applovin.impl;

import java.util.HashMap;
import java.util.Map;

public class t3_2 {
    public final Map<String, Object> B = new HashMap<>();
    public final Map<String, Object> C = new HashMap<>();
    public final Map<String, Object> D = new HashMap<>();
}
