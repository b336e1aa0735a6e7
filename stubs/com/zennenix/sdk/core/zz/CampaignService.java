// Stand-in for com.zennenix.sdk.core.zz.CampaignService, the Zennenix SDK's campaign reporter (missing). The campaign server can't be had: the
// reports (kind, campaign id, content id) are kept in order on this object and sent nowhere.
package com.zennenix.sdk.core.zz;

import java.util.ArrayList;
import java.util.List;

public class CampaignService {
    public final List<String> reports = new ArrayList<>();

    public void reportOpen(String campaignId, String contentId) {
        reports.add("open " + campaignId + " " + contentId);
    }

    public void reportDiscard(String campaignId, String contentId) {
        reports.add("discard " + campaignId + " " + contentId);
    }

    public void reportCompletion(String campaignId, String contentId) {
        reports.add("completion " + campaignId + " " + contentId);
    }
}
