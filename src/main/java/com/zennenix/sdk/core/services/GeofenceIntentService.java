/*
 * Handles geofence transitions delivered as intents through the JobIntentService queue. On
 * creation it rebuilds the SDK dependency graph if it is absent and injects a GeofenceHandler.
 * Each queued intent is then parsed into a GeofencingEvent and passed to that handler. The nested
 * Launcher is the entry point that puts intents on the queue under a fixed job id.
 */
package com.zennenix.sdk.core.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.zennenix.sdk.core.Zennenix;
import com.zennenix.sdk.core.zz.ApplicationComponentImpl;
import com.zennenix.sdk.core.zz.ComponentHolder;
import com.zennenix.sdk.core.zz.GeofenceHandler;
import com.zennenix.sdk.core.zz.IntrinsicsKt;
import com.zennenix.sdk.core.zz.JobServiceInjector;
import com.zennenix.sdk.core.zz.LazyKt;
import com.zennenix.sdk.core.zz.LazyValue;
import com.zennenix.sdk.core.zz.NullChecks;
import com.zennenix.sdk.core.zz.SyntheticMarker;
import com.google.android.gms.location.GeofencingEvent;

@SuppressWarnings("WeakerAccess")
public final class GeofenceIntentService extends JobIntentService {

    /**
     * This is a shared, stateless launcher. Callers use companion.enqueue instead of calling
     * enqueueWork themselves.
     */
    public static final Launcher companion = new Launcher(null);

    /**
     * The log tag is computed on demand by GeofenceTagProvider and resolves to this class's simple
     * name.
     */
    public final LazyValue tag = LazyKt.lazy(com.zennenix.sdk.core.services.GeofenceTagProvider.INSTANCE);

    /**
     * This stays null when the component cannot be built. onHandleWork then logs a warning instead
     * of handling the event.
     */
    public GeofenceHandler geofenceHandler;

    /**
     * Override to perform injections of depending objects.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        final Zennenix zennenix = Zennenix.INSTANCE;
        // The process may have been started just to run this service, so the graph is rebuilt from
        // the application when it is missing.
        if (!zennenix.getHasComponent$core_release()) {
            Application application = getApplication();
            IntrinsicsKt.checkExpressionValueIsNotNull(application, "application");
            zennenix.rebuildDependencyManager$core_release(application);
        }

        // This is checked again because the rebuild may still leave no component. In that case
        // injection is skipped and the handler stays null.
        if (zennenix.getHasComponent$core_release()) {
            final ComponentHolder component = (ComponentHolder) zennenix.getComponent$core_release();
            JobServiceInjector.injectGeofenceHandler(this,
                    NullChecks.checkNotNull(((ApplicationComponentImpl) component.applicationComponent).geofenceHandlerProvider
                    .get(), "Cannot return null from a non-@Nullable component method"));
        }
    }

    /**
     * Handles the geofencing event carried by the enqueued intent.
     */
    @Override
    public void onHandleWork(final Intent intent) {
        IntrinsicsKt.checkParameterIsNotNull(intent, "intent");
        final GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // Events that report an error are logged with their error code and dropped without
        // reaching the handler.
        if (geofencingEvent.hasError()) {
            Log.d(
                    (String) this.tag.getValue(),
                    "Error handling geofence work: " + String.valueOf(geofencingEvent.getErrorCode())
            );
            return;
        }

        final GeofenceHandler geofenceHandler = this.geofenceHandler;
        if (geofenceHandler != null) {
            IntrinsicsKt.checkExpressionValueIsNotNull(geofencingEvent, "geofencingEvent");
            geofenceHandler.handle(geofencingEvent);
        } else {
            Log.w((String) this.tag.getValue(), "One of dependencies is missing");
        }
    }

    /**
     * Enqueues work for {@link GeofenceIntentService}.
     */
    public static final class Launcher {

        /**
         * Constructor.
         */
        public Launcher(SyntheticMarker defaultMarker) {
            super();
        }

        /**
         * Enqueue a work to the end of this job's work queue.
         */
        public final void enqueue(final Context context, final Intent intent) {
            IntrinsicsKt.checkParameterIsNotNull(context, "context");
            IntrinsicsKt.checkParameterIsNotNull(intent, "intent");
            // JobIntentService requires the same job id on every enqueue for a given service
            // class, so 573 must stay constant here.
            JobIntentService.enqueueWork(context, GeofenceIntentService.class, 573, intent);
        }
    }
}
