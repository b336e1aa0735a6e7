// Stand-in for com.zennenix.sdk.core.zz.ViewCollectionContentService, which builds the intent for a campaign's screen (missing). The SDK's
// screen class is missing too, so the intent names the screen by action, within the app, with the content.
package com.zennenix.sdk.core.zz;

import android.content.Context;
import android.content.Intent;

import com.zennenix.sdk.core.clients.responses.content.ViewCollectionContent;

public class ViewCollectionContentService {
    public static final String ACTION = "com.zennenix.sdk.VIEW_COLLECTION";

    public Intent createIntent(String campaignId, String contentId, ViewCollectionContent content, Context context, boolean fromList) {
        return new Intent(ACTION)
                .setPackage(context.getPackageName())
                .putExtra("CampaignId", campaignId)
                .putExtra("ContentId", contentId)
                .putExtra("ViewCollectionContent", content);
    }
}
