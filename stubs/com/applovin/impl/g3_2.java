// Stand-in for com.applovin.impl.g3_2, an AppLovin SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.applovin.impl;

public interface g3_2 {
    default Long increment(Object a0) { return null; }
}
