// Stand-in for O_2, the render context of the Pangle (ByteDance) ad SDK (renamed): ad type, slot id, trackers; no ad, report or tracking request reaches a network; only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.core.OY;

import admodel.TrackingSession;
import solnetor.AdContext;
import tracker.TrackerBase;

public class O_2 implements AdContext {
    public String A;
    public TrackerBase B;
    public String C;
    public TrackingSession D;
    /** The last render outcome of the dynamic render (adtimeout/); code 0 is success. */
    public app.io.ErrorInfo lastOutcome;
    public void A(app.io.ErrorInfo outcome) { lastOutcome = outcome; }
}
