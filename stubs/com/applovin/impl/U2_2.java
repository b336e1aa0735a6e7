// Stand-in for com.applovin.impl.U2_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

import app.mediation.*;
import com.applovin.impl.U2_2;

public interface U2_2 {
    void a(Object error);
}
