// Stand-in for com.facebook.ads.internal.api.G_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.facebook.ads.internal.api;

public interface G_2 {
    default void onGreatestScrollPercentageIncreased(int a0, android.os.Bundle a1) {}
    default void onSessionEnded(boolean a0, android.os.Bundle a1) {}
    default void onVerticalScrollEvent(boolean a0, android.os.Bundle a1) {}
}
