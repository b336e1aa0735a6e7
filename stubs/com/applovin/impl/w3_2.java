// Stand-in for com.applovin.impl.w3_2, an internal of a bundled ad SDK (renamed) that no served package holds:
// the timeout of a postback request from its setting; an unset setting gives 0 (no timeout of its own).
package com.applovin.impl;

public class w3_2 {
    public static int A(Integer setting) {
        return setting == null ? 0 : setting;
    }
}
