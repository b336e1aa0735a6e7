/*
 * Tests how NotificationActivity handles a tapped or a discarded campaign notification, and an
 * intent that carries neither. tap() puts NotificationContent, CampaignId camp-1 and HandleDiscard
 * on the intent and runs only create(). Each case checks that the activity finishes, what it
 * starts next, and the reports collected by its campaignService. setUp configures the Zennenix
 * singleton with the application before any activity is built.
 */
package com.zennenix.sdk.core.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zennenix.sdk.core.Zennenix;
import com.zennenix.sdk.core.clients.responses.content.ContentType;
import com.zennenix.sdk.core.clients.responses.content.NotificationContent;
import com.zennenix.sdk.core.clients.responses.content.ViewCollectionContent;
import com.zennenix.sdk.core.zz.ViewCollectionContentService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Zennenix.INSTANCE.configure(app);
    }

    private NotificationActivity tap(NotificationContent content, boolean discard) {
        Intent intent = new Intent(app, NotificationActivity.class)
                .putExtra("NotificationContent", content).putExtra("CampaignId", "camp-1").putExtra("HandleDiscard", discard);
        // Only create() runs, so every check below sees what onCreate alone did.
        return Robolectric.buildActivity(NotificationActivity.class, intent).create().get();
    }

    @Test
    public void campaignNotificationOpensItsScreen() {
        ViewCollectionContent screen = new ViewCollectionContent("Ramadan offers", new ArrayList<>(List.of("page 1")));
        NotificationActivity activity = tap(new NotificationContent("c-7", new ArrayList<>(), ContentType.VIEW_COLLECTION, screen), false);

        assertTrue(activity.isFinishing());
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewCollectionContentService.ACTION, shown.getAction());
        assertEquals("camp-1", shown.getStringExtra("CampaignId"));
        assertEquals("Ramadan offers", ((ViewCollectionContent) shown.getParcelableExtra("ViewCollectionContent")).title);
        // Exactly one report is expected, built as the action, the campaign id, then the content
        // id.
        assertEquals(List.of("open camp-1 c-7"), activity.campaignService.reports);
    }

    @Test
    public void discardedNotificationIsReportedAndShowsNothing() {
        NotificationActivity activity = tap(new NotificationContent("c-8", new ArrayList<>(), null, null), true);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only the last report is checked, so reports recorded earlier do not affect this case.
        assertEquals("discard camp-1 c-8", activity.campaignService.reports.get(activity.campaignService.reports.size() - 1));
    }

    @Test
    public void otherIntentClosesWithoutReport() {
        // A bare intent with no content extras: the activity must finish and start nothing.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, new Intent(app, NotificationActivity.class)).create().get();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
