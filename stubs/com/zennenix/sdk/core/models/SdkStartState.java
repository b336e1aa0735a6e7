// Stand-in for com.zennenix.sdk.core.models.SdkStartState, the Zennenix SDK's start result (the SDK's model class is missing).
package com.zennenix.sdk.core.models;

public enum SdkStartState {
    STARTED,
    FAILED
}
