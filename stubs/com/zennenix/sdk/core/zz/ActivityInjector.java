// Stand-in for com.zennenix.sdk.core.zz.ActivityInjector, the Zennenix SDK's Dagger members injector for its activity (missing).
package com.zennenix.sdk.core.zz;

import com.zennenix.sdk.core.ui.activities.NotificationActivity;

public final class ActivityInjector {
    public static void injectCampaignService(NotificationActivity activity, CampaignService campaignService) {
        activity.campaignService = campaignService;
    }
}
