// Stand-in for DismissListener, the helper of the Pangle (ByteDance) ad SDK's extra-function panel (renamed); the bundled code only hands it on.
package com.bytedance.sdk.openadsdk.feature.extrafunction;

public class DismissListener {
}
