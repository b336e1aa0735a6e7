/*
 * Interface declaring a single no-argument method, LD, that returns nothing.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public interface V_2 {
    void LD();
}
