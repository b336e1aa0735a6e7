// Stand-in for com.zennenix.sdk.core.models.OnCampaignNotificationReceived, a Zennenix SDK listener type (missing); nothing calls it.
package com.zennenix.sdk.core.models;

public interface OnCampaignNotificationReceived {
}
