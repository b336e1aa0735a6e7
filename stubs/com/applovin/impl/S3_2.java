// Stand-in for com.applovin.impl.S3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// the registry of mediated ad event listeners (R3_2); none are registered in this app.
package com.applovin.impl;

import java.util.ArrayList;
import java.util.List;

public class S3_2 {
    public final List<R3_2> A = new ArrayList<>();
}
