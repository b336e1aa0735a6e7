/*
 * Gathers many small callback implementations into one final class, so a single object can be
 * handed to listeners for transitions, cursors, media extraction, track selection bundles, id
 * lookups and reports. Each overridden method works alone on its argument and keeps no
 * per-instance state. The only shared state is the static instance field and the static
 * CommonUtils values written by onSuccess. The Context constructor sets up a file-count cleaner
 * and registers an AdsImpl under a fixed key. fromSettings walks a settings object key by key for
 * huc, dns and consent_string before returning a fresh instance.
 */
package app.ads3;

import callbacks.ActivityCallbacks;

import dialogs.CancelClickListener;

import resume.ResultCallback2;
import resume.ResumePlaybackTask;

import extractor.BufferFactory;
import extractor.BufferReader;
import extractor.ExtractorFactory;
import extractor.StreamListener;
import extractor.ExtractorsFactory;
import extractor.ControllerHolder;

import ads.util.AppContextHolder;

import app.milavia.MilaViaConfigProvider;

import app.playback.PlaybackListener;
import app.playback.PostbackHeadersMapper;
import app.playback.PlaybackPositionInfo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.transition.PublicTransitionNotification;
import androidx.transition.Transition;

import cache.trim.FileCountCleaner;

import collections.IntArrayList;

import com.applovin.impl.E1_2;
import com.applovin.impl.f6_2;
import com.applovin.impl.g3_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.gms.internal.ads.K7_2;
import com.google.android.gms.internal.ads.Kb_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.xb_2;

import api.ReportProvider;

import core.AppInfo;

import ids.IdInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import jsonutil.JsonHelper;

import appbar.AppBarOffsetListener;

import media.MediaExtractor;

import org.json.JSONException;
import org.json.JSONObject;

import menu.MenuItemClickListener;
import menu.SuccessCallback;

import app.report.ReportBuilder;

import layout.PostLayoutRunnable;

import api.connection.CommonUtils;

import app.report2.EventBuilder;

import textutil.TextChecks;

import trackselection.SessionHolder;
import trackselection.TrackSelectionResult;

public final class AdsInitializer
        implements CancelClickListener,
        ActivityCallbacks,
        taskqueue.TaskCallback,
        ResultCallback2,
        MenuItemClickListener,
        PostLayoutRunnable,
        ExtractorsFactory,
        StreamListener,
        ResumePlaybackTask,
        results.ResultHandler,
        g3_2,
        K7_2,
        Z5_2,
        ReportProvider,
        EventBuilder,
        AppBarOffsetListener,
        Bundleable.Creator,
        PublicTransitionNotification,
        SuccessCallback {

    /**
     * Shared instance slot; volatile, so a write from one thread is seen by readers on other
     * threads without locking.
     */
    public static volatile AdsInitializer instance;

    /**
     * Builds a MilaViaConfigProvider and keeps no reference to it, so any effect comes from its
     * constructor.
     */
    public AdsInitializer() {
        new MilaViaConfigProvider();
    }

    public AdsInitializer(PlaybackPositionInfo playbackPositionInfo, SessionHolder sessionHolder) {
    }

    public AdsInitializer(Context context) {
        new ConcurrentHashMap();
        // A null context is tolerated: with a context its application context is looked up, and
        // without one the holder's fallback setup runs instead.
        if (context != null) {
            context.getApplicationContext();
        } else {
            AppContextHolder.initFallback();
        }
        // Sets the cleaner to a maximum count of 10 and a target count of 8, with trimming
        // switched on.
        FileCountCleaner fileCountCleaner = new FileCountCleaner();
        fileCountCleaner.maxCount = 10;
        fileCountCleaner.targetCount = 8;
        fileCountCleaner.trimming = true;

        // Ad setup in the holder runs before the AdsImpl is built and registered below.
        AppContextHolder.initAds();
        AdsImpl adsImpl = new AdsImpl();
        new HashSet();
        // The key is a non-empty literal, so this check always passes and the put always runs with
        // the new AdsImpl under that key.
        if (!TextUtils.isEmpty("tt_openad_materialMeta")) {
            com.bytedance.sdk.openadsdk.common.E_2.A.put("tt_openad_materialMeta", adsImpl);
        }
    }

    public AdsInitializer(boolean unused) {
    }

    /**
     * Builds a bare instance, then runs the settings through the same handling for huc and dns, a
     * check for consent_string, a parameters lookup and an is_testing write of FALSE. The settings
     * argument must be non-null, since it is dereferenced at once.
     */
    public static AdsInitializer fromSettings(E1_2 settings) {
        AdsInitializer adsInitializer = new AdsInitializer(0);
        settings.Q();
        // The raw huc entry is cast to String, so a non-String value throws ClassCastException. A
        // value that passes TextChecks.isValid is parsed. Otherwise, if O returns true, D writes
        // FALSE. Failing both, a null is written through the store G when present, or else into B
        // while holding C.
        String huc = (String) settings.A.j.B().get("huc");
        if (TextChecks.isValid(huc)) {
            Boolean.valueOf(huc);
        } else if (settings.O("huc")) {
            settings.D("huc", Boolean.FALSE);
        } else {
            f6_2 store = settings.G;
            if (store != null) {
                store.C("huc", null);
            } else {
                // Writing into B under C uses the same lock as the consent_string lookup below.
                synchronized (settings.C) {
                    JsonHelper.put(settings.B, "huc", null);
                }
            }
        }
        // dns goes through exactly the same three cases as huc above.
        String dns = (String) settings.A.j.B().get("dns");
        if (TextChecks.isValid(dns)) {
            Boolean.valueOf(dns);
        } else if (settings.O("dns")) {
            settings.D("dns", Boolean.FALSE);
        } else {
            f6_2 store = settings.G;
            if (store != null) {
                store.C("dns", null);
            } else {
                synchronized (settings.C) {
                    JsonHelper.put(settings.B, "dns", null);
                }
            }
        }
        // If O is true, E writes null. Otherwise the key's presence is checked in the store or,
        // under C, in B, and a key that is present gets null through K.
        if (settings.O("consent_string")) {
            settings.E("consent_string", null);
        } else {
            f6_2 store = settings.G;
            boolean hasConsent;
            if (store != null) {
                hasConsent = store.I("consent_string");
            } else {
                synchronized (settings.C) {
                    hasConsent = settings.B.has("consent_string");
                }
            }
            if (hasConsent) {
                settings.K("consent_string", null);
            } else {
                String consent = settings.A.v().F;
            }
        }
        settings.R();
        new Bundle();
        // R's returned Bundle must be non-null. The key is a non-empty literal, so the nested
        // custom_parameters bundle is always looked up.
        Bundle parameters = settings.R();
        if (!TextUtils.isEmpty("custom_parameters")) {
            parameters.getBundle("custom_parameters");
        }
        // getClass on D's result acts as a null check: a null return throws NullPointerException.
        settings.D("is_testing", Boolean.FALSE).getClass();
        return adsInitializer;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    /**
     * Wraps the app package name in a JSON object with the single key package_name and returns a
     * report of type act_package_name whose payload is that JSON as text.
     */
    @Override
    public final ReportBuilder build() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("package_name", AppInfo.PACKAGE_NAME);
        ReportBuilder create = ReportBuilder.create();
        create.type = "act_package_name";
        create.payload = jSONObject.toString();
        return create;
    }

    @Override
    public final String getMinSdkVersion(Context context) {
        // Gives minSdkVersion as decimal text, e.g. 21 becomes "21", or an empty string when the
        // context has no ApplicationInfo.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final Long increment(Object _l) {
        // Null counts as zero, so null gives 1 and 5 gives 6, while Long.MAX_VALUE wraps to
        // Long.MIN_VALUE. Any argument that is not a Long makes the cast throw.
        Long l = (Long) _l;
        return Long.valueOf(l != null ? l.longValue() + 1 : 1L);
    }

    @Override
    public final Object createMap() {
        // LinkedHashMap keeps insertion order, so iteration follows the order in which entries
        // were added.
        return new LinkedHashMap();
    }

    /**
     * The argument must be an e_2.a_2 or the cast throws ClassCastException; h is then called on
     * it.
     */
    @Override
    public final void accept(Object callback) {
        ((e_2.a_2) callback).h();
    }

    @Override
    public final Object apply(Object _cursor) {
        // Takes the first column of the next row as a long, or 0 when no row is left; e.g. a row
        // whose first column holds 12 gives 12. The cursor is left open for its owner to close.
        Cursor cursor = (Cursor) _cursor;
        long value = 0;
        if (cursor.moveToNext()) {
            value = cursor.getLong(0);
        }
        return Long.valueOf(value);
    }

    @Override
    public final ExtractorFactory[] createExtractors() {
        // Each call returns a new one-element array, so callers never share the array or its
        // extractor.
        return new ExtractorFactory[]{new MediaExtractor()};
    }

    @Override
    public final BufferFactory create(int first, int second) {
        // Both size arguments are ignored and a fresh BufferReader comes back on every call.
        return new BufferReader();
    }

    @Override
    public final void notifyListener(Transition.TransitionListener listener, Transition transition, boolean isReversed) {
        // Forwards only the start event, passing the reversed flag through as given.
        listener.onTransitionStart(transition, isReversed);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Both the nested group bundle and the track index array are required; if either is
        // missing, its getClass call throws NullPointerException.
        Bundle groupBundle = bundle.getBundle(TrackSelectionResult.KEY_GROUP);
        groupBundle.getClass();
        TrackGroup trackGroup = TrackGroup.CREATOR.fromBundle(groupBundle);
        int[] intArray = bundle.getIntArray(TrackSelectionResult.KEY_TRACKS);
        intArray.getClass();
        // An empty index array maps to the shared immutable empty list. Otherwise the list is
        // built over the whole array, from 0 to its length, e.g. {2, 5} gives two entries.
        return new TrackSelectionResult(trackGroup, intArray.length == 0 ? Collections.EMPTY_LIST : new IntArrayList(0, intArray.length, intArray));
    }

    /**
     * The cast requires a PlaybackListener, and getClass then throws NullPointerException for
     * null.
     */
    @Override
    public final void invoke(Object _o) {
        ((PlaybackListener) _o).getClass();
    }

    @Override
    public final void attach(ControllerHolder controllerHolder) {
    }

    @Override
    public final void onFailure(Exception exc) {
        exc.getMessage();
    }

    @Override
    public final void onSuccess(Object _o) {
        // Writes the result into global CommonUtils fields, so each success overwrites the last:
        // the code as decimal text (2 becomes "2"), the id as is, and playServicesState set to 1.
        IdInfo idInfo = (IdInfo) _o;
        CommonUtils.primaryValue = Integer.toString(idInfo.code);
        CommonUtils.secondaryValue = idInfo.id;
        CommonUtils.playServicesState = 1;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void zza(Object _o) {
        // The argument must be a Kb_2 to pass both casts. D then receives F's result, the constant
        // 23 and a new PostbackHeadersMapper.
        Kb_2 response = (Kb_2) (xb_2) _o;
        response.D(response.F(), 23, new PostbackHeadersMapper());
    }

    /**
     * fromSettings calls this with 0. It sets nothing up, unlike the no-arg and Context
     * constructors.
     */
    public AdsInitializer(int variant) {
    }
}
