// Stand-in for com.zennenix.sdk.core.zz.UpdateManager, the Zennenix SDK's start/sync with its campaign server (missing). The server can't be
// had, so a start never syncs: it answers FAILED, and nothing is scheduled to cancel.
package com.zennenix.sdk.core.zz;

import com.zennenix.sdk.core.models.ApplicationUser;
import com.zennenix.sdk.core.models.OnSdkStartCompleted;
import com.zennenix.sdk.core.models.SdkStartState;

public class UpdateManager {
    public void update(String secretKey, ApplicationUser user, String reason, OnSdkStartCompleted onCompleted) {
        if (onCompleted != null) onCompleted.handle(SdkStartState.FAILED);
    }

    public void cancelScheduledRequests() {
    }
}
