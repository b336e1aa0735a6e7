// Stand-in for com.applovin.impl.E3_2, an internal of a bundled ad SDK (renamed) that no served package holds:
// a loaded ad whose expiry ads.core.AdExpirationTracker watches; no ad is loaded in this app.
package com.applovin.impl;

public interface E3_2 {
    /** Called once the ad has expired. */
    void A();
}
