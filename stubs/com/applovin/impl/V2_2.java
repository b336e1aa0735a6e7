// Stand-in for com.applovin.impl.V2_2, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: the callback an adapter's signal
// collection ends in, with the signal or the error and whether it succeeded.
package com.applovin.impl;

public interface V2_2 {
    void A(Object data, Object error, boolean success);
}
