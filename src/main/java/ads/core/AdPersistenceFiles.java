/*
 * Locates persisted ad files on disk and reports persistence failures to a callback and the event
 * tracker.
 */
package ads.core;

import adlaunch.AdIntentLauncher;

import app.ad.tracking.AdRequest;
import app.quran.proto.ValueUtils;

import com.applovin.impl.b6_2;

import java.io.File;
import java.util.HashMap;

public final class AdPersistenceFiles {
    /**
     * Resolved once, when the class is loaded, from SdkCore.context, so that context must be set
     * before this class is first used.
     */
    public static final File persistedAdsDir = new File(SdkCore.context.getFilesDir(), "al/persisted-ads");
    public final SdkCore sdk;

    public AdPersistenceFiles(SdkCore sdk) {
        this.sdk = sdk;
    }

    /**
     * Returns null for a null key; otherwise, for example, prefix "ad" and id "42" give the path
     * <dir>/ad_42.
     */
    public static File getPersistedAdFile(PersistedAdKey key) {
        if (key == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(persistedAdsDir.getAbsolutePath());
        sb.append("/");
        sb.append(key.prefix);
        sb.append("_");
        sb.append(key.id);
        return new File(sb.toString());
    }

    /**
     * When callback is null it returns at once, with no logging and no tracking. Otherwise it
     * logs, gives the callback a null result, then tracks event F with the request's params plus
     * error_message.
     */
    public final void reportError(String message, AdRequest request, PersistenceCallback callback) {
        if (callback == null) {
            return;
        }

        SdkCore sdk = this.sdk;
        sdk.getClass();
        if (Logger2.isEnabled(SdkCore.debugMode)) {
            Logger2 logger = sdk.logger;
            logger.getClass();
            Logger2.info("AdPersistenceFileService", message);
        }

        ((ResultCallback2) callback).onResult(null);
        HashMap params = AdIntentLauncher.toParams(request);
        ValueUtils.putStringIfValid("error_message", message, params);
        sdk.eventTracker.track(b6_2.F, params);
    }
}
