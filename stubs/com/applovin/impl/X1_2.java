// Stand-in for com.applovin.impl.X1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class X1_2 extends app.ad.tracking.AdRequest {
}
