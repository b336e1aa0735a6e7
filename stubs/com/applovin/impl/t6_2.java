// Stand-in for com.applovin.impl.t6_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

import app.mediation.*;
import com.applovin.impl.t6_2;

public class t6_2 {
    public t6_2(Object a0, Object a1) {}
    public void run() { }
}
