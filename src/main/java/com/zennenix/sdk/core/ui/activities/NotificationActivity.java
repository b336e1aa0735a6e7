/*
 * Serves as a short-lived, UI-less trampoline opened from an SDK notification. It makes sure the
 * dependency graph exists and injects campaign reporting, content handling and view-collection
 * services. It then reads the notification content and campaign id from the intent extras. It
 * closes itself and either reports a discard, or reports an open, runs the open-time handling and
 * possibly starts a view-collection screen. Completion is reported only when no view-collection
 * screen path is taken.
 */
package com.zennenix.sdk.core.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zennenix.sdk.core.Zennenix;
import com.zennenix.sdk.core.clients.responses.content.ContentCommandTiming;
import com.zennenix.sdk.core.clients.responses.content.ContentType;
import com.zennenix.sdk.core.clients.responses.content.NotificationContent;
import com.zennenix.sdk.core.clients.responses.content.ViewCollectionContent;
import com.zennenix.sdk.core.zz.ActivityInjector;
import com.zennenix.sdk.core.zz.ApplicationComponentImpl;
import com.zennenix.sdk.core.zz.CampaignService;
import com.zennenix.sdk.core.zz.ComponentHolder;
import com.zennenix.sdk.core.zz.ContentInteractionHandler;
import com.zennenix.sdk.core.zz.IntrinsicsKt;
import com.zennenix.sdk.core.zz.LazyKt;
import com.zennenix.sdk.core.zz.LazyValue;
import com.zennenix.sdk.core.zz.NullChecks;
import com.zennenix.sdk.core.zz.ViewCollectionContentService;

@SuppressWarnings("WeakerAccess")
public final class NotificationActivity extends FragmentActivity {

    /**
     * The log tag is computed on demand and resolves to this class's simple name.
     */
    public final LazyValue tag = LazyKt.lazy(com.zennenix.sdk.core.ui.activities.NotificationTagProvider.INSTANCE);

    /**
     * The three services below are set only when the component exists. Until then they are null,
     * and the processing that follows requires all three to be present.
     */
    public CampaignService campaignService;

    public ContentInteractionHandler contentInteractionHandler;

    public ViewCollectionContentService viewCollectionContentService;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, so onCreate keeps running. The later null check on
        // the intent is what actually stops processing.
        if (getIntent() == null) finish();

        final Zennenix zennenix = Zennenix.INSTANCE;
        // This activity can be the first SDK entry point in a new process, so the graph is rebuilt
        // when it is missing.
        if (!zennenix.getHasComponent$core_release()) {
            final Application application = getApplication();
            IntrinsicsKt.checkExpressionValueIsNotNull(application, "application");
            zennenix.rebuildDependencyManager$core_release(application);
        }

        if (zennenix.getHasComponent$core_release()) {
            final ComponentHolder component = (ComponentHolder) zennenix.getComponent$core_release();
            ActivityInjector.injectCampaignService(this, NullChecks.checkNotNull(((ApplicationComponentImpl) component.applicationComponent).campaignServiceProvider.get(), "Cannot return null from a non-@Nullable component method"));
            // These two services are assigned directly, unlike the campaign service, which goes
            // through ActivityInjector. All three come from the same component.
            this.contentInteractionHandler = NullChecks.checkNotNull(((ApplicationComponentImpl) component.applicationComponent).contentInteractionHandlerProvider.get(), "Cannot return null from a non-@Nullable component method");
            this.viewCollectionContentService = NullChecks.checkNotNull(((ApplicationComponentImpl) component.applicationComponent).viewCollectionContentServiceProvider.get(), "Cannot return null from a non-@Nullable component method");
        }

        try {
            final Intent activityIntent = getIntent();
            if (activityIntent == null) return;

            // Intents not recognised as SDK notification intents close the activity without any
            // reporting.
            if (!zennenix.isZennenixNotificationIntent(activityIntent)) {
                finish();
                return;
            }

            final boolean dependenciesInitialized =
                    this.campaignService != null &&
                            this.contentInteractionHandler != null &&
                            this.viewCollectionContentService != null;
            if (!dependenciesInitialized) {
                Log.w((String) this.tag.getValue(), "One of dependencies is missing");
                finish();
                return;
            }

            final Object notificationContentExtra = activityIntent.getExtras() != null ? activityIntent.getExtras().get("NotificationContent") : null;
            // A missing or wrongly typed NotificationContent extra gives null. Nothing is then
            // reported, and the activity is not explicitly finished.
            final NotificationContent notificationContent = (notificationContentExtra instanceof NotificationContent) ? (NotificationContent) notificationContentExtra : null;

            if (notificationContent != null) {
                final String campaignIdExtra = activityIntent.getExtras() != null ? activityIntent.getExtras().getString("CampaignId") : null;
                // The campaign id falls back to the content id. For example, with no CampaignId
                // extra and a content id of "n1", both ids passed to reporting are "n1".
                final String campaignId = campaignIdExtra != null ? campaignIdExtra : notificationContent.getId();
                IntrinsicsKt.checkExpressionValueIsNotNull(campaignId, "activityIntent.extras?.g\u2026ampaignId\") ?: content.id");
                // A missing extras bundle or flag counts as false, so the open path is taken.
                final boolean handleDiscard = activityIntent.getExtras() != null && activityIntent.getExtras().getBoolean("HandleDiscard");

                // The activity is closed before any reporting or handling, so it never stays
                // visible. Later startActivity calls still use it as their context.
                finish();

                // A discard is reported alone. No open, content handling or completion is reported
                // for it.
                if (handleDiscard) {
                    this.campaignService.reportDiscard(campaignId, notificationContent.getId());
                    return;
                }

                this.campaignService.reportOpen(campaignId, notificationContent.getId());
                // Open-time commands run with this activity as context, after the open has been
                // reported.
                this.contentInteractionHandler.handle(notificationContent.getHandling(), ContentCommandTiming.ON_OPEN, this);

                final ContentType uiContentType = notificationContent.getUiContentType();
                if (uiContentType != null) {
                    switch (uiContentType) {
                        case VIEW_COLLECTION: {
                            final ViewCollectionContent viewCollectionContent =
                                    notificationContent.getUiContent();
                            if (viewCollectionContent != null) {
                                final Intent viewCollectArticlesIntent = this.viewCollectionContentService.createIntent(
                                        campaignId,
                                        notificationContent.getId(),
                                        viewCollectionContent,
                                        this,
                                        false
                                );

                                if (viewCollectArticlesIntent != null) {
                                    startActivity(viewCollectArticlesIntent);
                                }
                            }
                            // The view-collection branch returns even when there is no UI content
                            // or no intent is created, so completion is never reported on this
                            // path.
                            return;
                        }
                        default:
                            break;
                    }
                }

                // Completion is reported right after opening for content whose UI type is null or
                // is not VIEW_COLLECTION.
                this.campaignService.reportCompletion(campaignId, notificationContent.getId());
            }
        } catch (Exception ignored) {
            // nothing to do here
        }
    }
}
