// Stand-in for com.applovin.impl.S4_2, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: the listener that takes a signal
// collection's result (o2_2 is one).
package com.applovin.impl;

public interface S4_2 {
}
