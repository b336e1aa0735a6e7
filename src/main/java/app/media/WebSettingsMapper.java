/*
 * Serves as one object for several callback interfaces, and it holds no state. Both constructors
 * discard their arguments. Each method casts its argument to the type it expects and then ignores
 * it, forwards one call, or builds a result.
 */
package app.media;

import app.events.ListenerEvent;
import app.loaders.SecondaryPageListener;
import app.loaders.VakitLoaderThread;
import app.playback.AppBarOffsetListener;
import app.playback.PlaybackPositionInfo;
import app.threads.DefaultLoaderThread;
import app.util.ResultCallback2;
import app.util.ResumePlaybackTask;

import com.applovin.impl.adview.W_2;
import com.applovin.impl.f6_2;
import com.google.android.exoplayer2.drm.e_2;
import com.google.android.gms.internal.ads.Ab_2;
import com.google.android.gms.internal.ads.Z5_2;

import org.json.JSONObject;

public final class WebSettingsMapper implements ResultCallback2, ResumePlaybackTask, ListenerEvent, Z5_2,
        SecondaryPageListener {
    public WebSettingsMapper(PlaybackPositionInfo info, Exception exception) {
    }

    public WebSettingsMapper() {
    }

    /**
     * The cast throws ClassCastException for any other type; nothing else happens.
     */
    @Override
    public final void invoke(Object obj) {
        ((AppBarOffsetListener) obj).getClass();
    }

    @Override
    public final void accept(Object obj) {
        ((e_2.a_2) obj).i();
    }

    /**
     * The cast checks the argument's type, and the value itself is unused.
     */
    @Override
    public final void zza(Object obj) {
        Ab_2 ads = (Ab_2) obj;
    }

    @Override
    public final VakitLoaderThread[] create() {
        // Returns a fresh single-element array on each call, so callers never share loader
        // instances.
        return new VakitLoaderThread[]{new DefaultLoaderThread()};
    }

    @Override
    public final Object apply(Object obj) {
        // Looks up "web_view_settings" through H with a null default. A non-null result is wrapped
        // in W_2; otherwise the method returns null.
        JSONObject settings = ((f6_2) obj).H("web_view_settings", null);
        if (settings != null) {
            return new W_2(settings);
        }
        return null;
    }
}
