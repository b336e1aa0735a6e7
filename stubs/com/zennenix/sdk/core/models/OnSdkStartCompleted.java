// Stand-in for com.zennenix.sdk.core.models.OnSdkStartCompleted, the Zennenix SDK's start listener (missing).
package com.zennenix.sdk.core.models;

public interface OnSdkStartCompleted {
    void handle(SdkStartState sdkStartState);
}
