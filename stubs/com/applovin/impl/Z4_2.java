// Stand-in for com.applovin.impl.Z4_2 (a mediation adapter's spec), an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public class Z4_2 {
}
