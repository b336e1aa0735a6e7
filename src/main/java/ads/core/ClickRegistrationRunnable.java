/*
 * Registers an ad click as an attribution source with the Android measurement service. run()
 * combines the tracker's MeasurementManager and executor with the URL list and input event
 * captured at construction. It does nothing when the list is null or empty, the manager is null,
 * or ad services are disabled for the app context.
 */
package ads.core;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import app.lottie.util.AppUtils;

import java.util.List;

public final class ClickRegistrationRunnable implements Runnable {
    public final ClickTracker tracker;
    public final List urls;
    public final InputEvent event;

    public ClickRegistrationRunnable(ClickTracker clickTracker, List list, InputEvent inputEvent) {
        this.tracker = clickTracker;
        this.urls = list;
        this.event = inputEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClickTracker clickTracker = this.tracker;
        // The raw List field is read as strings; a non-String element makes the for-each cast
        // throw before that element is registered.
        List<String> list = this.urls;
        if (list == null || list.isEmpty()) {
            return;
        }
        MeasurementManager manager = clickTracker.measurementManager;
        // Both guards run before any logging, so a disabled service leaves no trace in the log.
        if (manager == null || !AppUtils.isAdServicesEnabled(SdkCore.context)) {
            return;
        }
        if (Logger2.isEnabled(SdkCore.verboseLogging)) {
            Logger2.debug("PrivacySandboxService", "Registering click...");
        }
        // Each URL is registered separately with the same input event. Every call gets its own
        // ClickRegistrationReceiver callback on the tracker's executor.
        for (String str : list) {
            manager.registerSource(Uri.parse(str), this.event, clickTracker.executor, new ClickRegistrationReceiver(clickTracker));
        }
    }
}
