// Stand-in for com.zennenix.sdk.core.zz.ApplicationComponentImpl, the Zennenix SDK's application component with the providers its activity and
// job read (missing). One object of each per component.
package com.zennenix.sdk.core.zz;

import java.util.function.Supplier;

public class ApplicationComponentImpl implements ApplicationComponent {
    private final CampaignService campaignService = new CampaignService();
    private final ContentInteractionHandler contentInteractionHandler = new ContentInteractionHandler();
    private final ViewCollectionContentService viewCollectionContentService = new ViewCollectionContentService();
    private final GeofenceHandler geofenceHandler = new GeofenceHandler();

    public final Supplier<CampaignService> campaignServiceProvider = () -> campaignService;
    public final Supplier<ContentInteractionHandler> contentInteractionHandlerProvider = () -> contentInteractionHandler;
    public final Supplier<ViewCollectionContentService> viewCollectionContentServiceProvider = () -> viewCollectionContentService;
    public final Supplier<GeofenceHandler> geofenceHandlerProvider = () -> geofenceHandler;
}
