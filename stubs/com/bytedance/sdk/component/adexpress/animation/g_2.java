// Stand-in for com.bytedance.sdk.component.adexpress.animation.g_2, a Pangle (ByteDance) ad SDK internal (shrunk name); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

public interface g_2 {
    default void onDestroy() {}
    default void onStart() {}
    default void onStop() {}
}
