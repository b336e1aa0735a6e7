// Stand-in for com.applovin.impl.u1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class u1_2 implements app.ads.nativeview.ImpressionListener {
}
