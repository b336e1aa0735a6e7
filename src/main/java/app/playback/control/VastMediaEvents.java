/*
 * Turns player callbacks into named media events sent through the stored qd.A_2 object. trackEvent
 * maps integer ids to event names: ids 2 and 14 both report skipped, and unlisted ids such as 3
 * are ignored. onVolumeChanged records the mute state before trackEvent reads it. notifyStart
 * sends the start event with duration and volume. Nothing is sent while the inherited enabled flag
 * is false.
 */
package app.playback.control;

import android.view.View;

import org.json.JSONObject;

public final class VastMediaEvents extends BaseMediaEvents {
    /**
     * Last mute state from onVolumeChanged; event 12 reads it to pick a volume of 0.0 or 1.0.
     */
    public boolean muted;
    public final qd.A_2 mediaEvents;

    public VastMediaEvents(qd.L_2 adSession, qd.A_2 adEvents, View view, qd.A_2 mediaEvents2) {
        super(adSession, adEvents, view);
        this.mediaEvents = mediaEvents2;
    }

    @Override // app.playback.control.BaseMediaEvents
    public final void trackEvent(int eventId) {
        // Every case is skipped while disabled, so ids that arrive then are dropped, not queued.
        if (this.enabled) {
            qd.A_2 adEvents = this.mediaEvents;
            switch (eventId) {
                case 0:
                    // Each case calls app.backup.M_2.P on adEvents.A before sending, then sends an
                    // event name with either null or a JSON payload.
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("pause", null);
                    return;
                case 1:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("resume", null);
                    return;
                case 2:
                case 14:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("skipped", null);
                    return;
                case 4:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("bufferStart", null);
                    return;
                case 5:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("bufferFinish", null);
                    return;
                case 6:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("firstQuartile", null);
                    return;
                case 7:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("midpoint", null);
                    return;
                case 8:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("thirdQuartile", null);
                    return;
                case 9:
                    app.backup.M_2.P(adEvents.A);
                    adEvents.A.H.A("complete", null);
                    return;
                case 10:
                    // Ids 10 and 11 share the playerStateChange name and differ only in the state
                    // value, FULLSCREEN or NORMAL.
                    rd.B_2 state = rd.B_2.FULLSCREEN;
                    app.backup.M_2.P(adEvents.A);
                    JSONObject jsonObjectInit = new JSONObject();
                    wd.B_2.B(state, "state", jsonObjectInit);
                    adEvents.A.H.A("playerStateChange", jsonObjectInit);
                    return;
                case 11:
                    rd.B_2 state2 = rd.B_2.NORMAL;
                    app.backup.M_2.P(adEvents.A);
                    JSONObject jsonObjectInit2 = new JSONObject();
                    wd.B_2.B(state2, "state", jsonObjectInit2);
                    adEvents.A.H.A("playerStateChange", jsonObjectInit2);
                    return;
                case 12:
                    // Player volume is binary, 0.0 when muted and 1.0 otherwise, and is sent
                    // together with a deviceVolume value.
                    float volume = this.muted ? 0.0f : 1.0f;
                    if (volume < 0.0f || volume > 1.0f) {
                        throw new IllegalArgumentException("Invalid Media volume");
                    }
                    app.backup.M_2.P(adEvents.A);
                    JSONObject jsonObjectInit3 = new JSONObject();
                    wd.B_2.B(volume, "mediaPlayerVolume", jsonObjectInit3);
                    wd.B_2.B(td.K_2.A().A, "deviceVolume", jsonObjectInit3);
                    adEvents.A.H.A("volumeChange", jsonObjectInit3);
                    return;
                case 13:
                    // Id 13 reports a user interaction whose interactionType is CLICK.
                    rd.A_2 click = rd.A_2.CLICK;
                    app.backup.M_2.P(adEvents.A);
                    JSONObject jsonObjectInit4 = new JSONObject();
                    wd.B_2.B(click, "interactionType", jsonObjectInit4);
                    adEvents.A.H.A("adUserInteraction", jsonObjectInit4);
                    return;
                default:
                    return;
            }
        }
    }

    @Override // app.playback.control.BaseMediaEvents
    public final void onVolumeChanged(boolean isMuted) {
        // The flag must be stored before trackEvent(12), because that case reads it to build the
        // payload.
        this.muted = isMuted;
        trackEvent(12);
    }

    @Override // app.playback.control.BaseMediaEvents
    public final void onFullscreenChanged(boolean fullscreen, float position) {
        // A position is kept only when entering fullscreen; leaving fullscreen stores a null
        // position. The event goes through the inherited dispatchEvent, not trackEvent.
        this.fullscreenState = fullscreen ? new rd.D_2(true, Float.valueOf(position)) : new rd.D_2(false, null);
        dispatchEvent(2);
    }

    @Override // app.playback.control.BaseMediaEvents
    public final void notifyStart(float duration, boolean muted2) {
        if (this.enabled) {
            float volume = muted2 ? 0.0f : 1.0f;
            qd.A_2 adEvents = this.mediaEvents;
            // Example: notifyStart(15.0f, true) while enabled sends start with duration 15.0 and
            // player volume 0.0. A duration of 0 or less throws IllegalArgumentException before
            // anything is sent.
            if (duration <= 0.0f) {
                throw new IllegalArgumentException("Invalid Media duration");
            }
            if (volume < 0.0f || volume > 1.0f) {
                throw new IllegalArgumentException("Invalid Media volume");
            }
            app.backup.M_2.P(adEvents.A);
            JSONObject startJson = new JSONObject();
            wd.B_2.B(duration, "duration", startJson);
            wd.B_2.B(volume, "mediaPlayerVolume", startJson);
            wd.B_2.B(td.K_2.A().A, "deviceVolume", startJson);
            adEvents.A.H.A("start", startJson);
        }
    }
}
