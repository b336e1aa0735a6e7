// Stand-in for com.applovin.impl.E5, an internal of a bundled ad SDK (renamed) that no served package holds:
// told when a tracked ad view has been visible long enough.
package com.applovin.impl;

public interface E5 {
    void A();
}
