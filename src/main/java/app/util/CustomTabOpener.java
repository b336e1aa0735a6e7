/*
 * Opens a URL in a Custom Tab of a chosen browser package, optionally bound to a live Custom Tabs
 * session, and reports the outcome. The constructor only stores its inputs, and openWithSession
 * does all the work. On success it logs an event of type 100. On any Throwable it logs a type 13
 * event carrying the message and then hands the URL to ArrayComparator.logFallback.
 */
package app.util;

import logging.Logger2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import app.util3.ArrayComparator;

import core.SessionOpener;

import customtabs.CustomTabsBuilder;
import customtabs.SessionConnection;
import customtabs.TabIntent;

import tracking.TrackingSession;

import reports.ReportEvent;

public final class CustomTabOpener implements SessionOpener {
    public final CustomTabsBuilder intentBuilder;
    public final Context context;
    public final String packageName;
    public final String url;
    public final String adUnitId;
    public final TrackingSession eventLogger;

    public CustomTabOpener(CustomTabsBuilder customTabsBuilder, Context context, String packageName, String url, String adUnitId, TrackingSession trackingSession, String extra) {
        intentBuilder = customTabsBuilder;
        this.context = context;
        this.packageName = packageName;
        this.url = url;
        this.adUnitId = adUnitId;
        eventLogger = trackingSession;
    }

    public final void openWithSession(SessionConnection sessionConnection) {
        String targetUrl = url;
        CustomTabsBuilder customTabsBuilder = intentBuilder;
        TrackingSession trackingSession = eventLogger;
        String unitId = adUnitId;
        Context context = this.context;
        try {
            // With a session, the builder's intent is given the session's package, the session
            // binder and, when present, the session id under the Custom Tabs extra keys. All of
            // this is set before build() runs. A null session skips this and opens a tab that is
            // not bound to any session.
            if (sessionConnection != null) {
                customTabsBuilder.getClass();
                String sessionPackage = sessionConnection.context.getPackageName();
                Intent intent = customTabsBuilder.intent;
                intent.setPackage(sessionPackage);
                IBinder asBinder = sessionConnection.session.asBinder();
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", asBinder);
                PendingIntent pendingIntent = sessionConnection.sessionId;
                // A null session id is left out rather than stored as a null extra.
                if (pendingIntent != null) {
                    bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
                }
                intent.putExtras(bundle);
            }
            TabIntent tabIntent = customTabsBuilder.build();
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it, Android throws at launch.
            boolean fromActivity = context instanceof Activity;
            Intent launchIntent = tabIntent.intent;
            if (!fromActivity) {
                // FLAG_ACTIVITY_NEW_TASK
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The launch intent is pinned to the configured browser package just before launching.
            String browserPackage = packageName;
            Uri uri = Uri.parse(targetUrl);
            launchIntent.setPackage(browserPackage);
            tabIntent.launch(context, uri);
            // A success is logged as type 100 with success set to true and code 8.
            ReportEvent event = ArrayComparator.createEvent(100, trackingSession, unitId);
            event.success = true;
            event.code = 8;
            Logger2.log(event);
        } catch (Throwable th) {
            String message = th.getMessage();
            ReportEvent failure = ArrayComparator.createEvent(13, trackingSession, unitId);
            failure.message = message;
            Logger2.log(failure);
            ArrayComparator.logFallback(context, trackingSession, targetUrl, unitId);
        }
    }
}
