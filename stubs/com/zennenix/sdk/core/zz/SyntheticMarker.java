// Stand-in for com.zennenix.sdk.core.zz.SyntheticMarker, the marker type of a Kotlin synthetic constructor in the Zennenix SDK (missing).
package com.zennenix.sdk.core.zz;

public final class SyntheticMarker {
}
