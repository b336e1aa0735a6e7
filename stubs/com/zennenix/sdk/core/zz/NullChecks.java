// Stand-in for com.zennenix.sdk.core.zz.NullChecks, the Zennenix SDK's shrunk copy of Dagger's Preconditions (missing).
package com.zennenix.sdk.core.zz;

public final class NullChecks {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
