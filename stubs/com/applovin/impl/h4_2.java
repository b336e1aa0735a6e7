// Stand-in for com.applovin.impl.h4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.applovin.impl;

public interface h4_2 {
}
