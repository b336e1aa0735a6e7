/*
 * Implements many unrelated callback and factory interfaces in one class, each method a small
 * adapter, and offers a lazily created shared instance. It maps java.util.logging levels to
 * Android log priorities for two log methods tagged "EventBus". It also builds SQLite open helpers
 * from a configuration, reports the app's target SDK version, and loads a time offset once under
 * locks. Finally, it filters protocol names and encodes them as length-prefixed bytes.
 */
package app.ads2;

import app.io.StringUtils2;
import app.media.WebSettingsMapper;

import data.DatabaseProvider;

import anim.ArrowAnimationListener;

import stream.Buffer;

import http.DownloadCallback;

import sqlite.BroadcastRegistry;
import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;

import listener.CancelClickListener;

import player.NtpTimeSource;
import player.ResumePlaybackTask;

import extractor.SupportRequest;
import extractor.Extractor;
import extractor.ExtractorsFactory;

import extractors.ClickListener2;

import app.sqlite.OpenHelperConfig;

import playback.PlaybackOptions;
import app.playback.PlaybackPositionInfo;

import version.VersionExtractor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.transition.PublicTransitionNotification;
import androidx.transition.Transition;

import city.CityDetailFragment;

import com.facebook.ads.internal.api.G_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.Ha_2;
import com.google.android.gms.internal.ads.Kb_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.play.core.integrity.t_2;

import consumer.ItemConsumer;

import errors.AppException;

import events.PlayerEvent;

import factory.ObjectFactory;

import items.ConsumedItem;

import loader.ConstructorSupplier;

import logging.EventLogger;

import tasks.FailureListener;

import util.InstanceSupplier;
import util.Supplier2;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

import app.arrays.CollectionUtils;

import app.settings.ConfigManager;

public class AdsRuntime implements CancelClickListener, DatabaseProvider, ItemConsumer, EventLogger, ObjectFactory,
        ArrowAnimationListener, SupportRequest, OpenHelperFactory, ResumePlaybackTask, VersionExtractor,
        ExtractorsFactory, ConstructorSupplier, G_2, Z5_2, t_2, InstanceSupplier,
        CityDetailFragment,
        FailureListener, PublicTransitionNotification, PlayerEvent {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile AdsRuntime instance;

    public AdsRuntime(PlaybackOptions options) {
    }

    public AdsRuntime() {
    }

    public static AdsRuntime getInstance() {
        if (AdsRuntime.instance == null) {
            synchronized (AdsRuntime.class) {
                // The second check inside the lock makes sure two threads that both passed the
                // first check create only one instance.
                if (AdsRuntime.instance == null) {
                    AdsRuntime.instance = new AdsRuntime();
                }
            }
        }
        return AdsRuntime.instance;
    }

    public static void requestAdvertisingId() {
        // Asks the shared ConfigManager to request the "gaid" entry.
        ConfigManager.getInstance().request("gaid");
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        // Level.OFF messages are dropped; others are printed with the throwable's stack trace on a
        // line after the message.
        if (level == Level.OFF) {
            return;
        }
        Log.println(AdsRuntime.toAndroidLogLevel(level), "EventBus", StringUtils2.newBuilder(msg, "\n").append(Log.getStackTraceString(th))
                .toString());
    }

    @Override
    public ApiException B(Bundle bundle) {
        // A missing key also reads as 0, which returns null; any nonzero code is passed to an E_2
        // and returned as ApiException.
        int errorCode = bundle.getInt("error");
        return (ApiException) (errorCode != 0 ? new com.google.android.play.core.integrity.E_2(null, errorCode) : null);
    }

    @Override
    public OpenHelper create(BroadcastRegistry configuration) {
        // The five configuration fields are forwarded to OpenHelperConfig in this order.
        return new OpenHelperConfig(configuration.context, configuration.name, configuration.callback,
                configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery);
    }

    @Override
    public void log(Level level, String msg) {
        if (level == Level.OFF) {
            return;
        }
        // Same level mapping and tag as the three-argument log, without a stack trace.
        Log.println(AdsRuntime.toAndroidLogLevel(level), "EventBus", msg);
    }

    public void onCode(int code) {
    }

    public void onUriResult(int code, Uri url, boolean consumed) {
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The version is returned as decimal text, so 33 becomes "33", and an empty string is
        // returned when there is no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object construct() {
        // Each call gives a new empty TreeMap, so its keys stay sorted.
        return new TreeMap<>();
    }

    /**
     * The class is looked up by name at run time. A missing class throws ClassNotFoundException,
     * and a class that is not an Extractor throws ClassCastException.
     */
    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }

    @Override
    public void accept(Object event) {
        ConsumedItem item = (ConsumedItem) event;
    }

    @Override
    public Object apply(Object obj) {
        Throwable cause = (Throwable) obj;
        // Never returns normally; the argument must be a Throwable, and it becomes the cause of
        // the thrown AppException.
        throw new AppException("Timed out while trying to open db.", cause);
    }

    // Loads the time offset once; later calls return early.
    @Override
    public void load() throws IOException {
        // loaderLock keeps a second caller from loading while the first is loading. valueLock is
        // not held during loadOffset, and if loadOffset throws, initialized stays false so a later
        // call tries again.
        synchronized (NtpTimeSource.loaderLock) {
            synchronized (NtpTimeSource.valueLock) {
                if (NtpTimeSource.initialized) {
                    return;
                }
            }
            long duration = NtpTimeSource.loadOffset();
            synchronized (NtpTimeSource.valueLock) {
                NtpTimeSource.offsetMs = duration;
                NtpTimeSource.initialized = true;
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // A new one-element array is built on every call.
        return new Extractor[]{new ClickListener2()};
    }

    @Override
    public void cancelLoad() {
    }

    @Override
    public void notifyListener(Transition.TransitionListener typefaceProvider, Transition activity, boolean level) {
        // Forwards to onTransitionEnd with the same transition and flag.
        typefaceProvider.onTransitionEnd(activity, level);
    }

    @Override
    public void invoke(Object obj) {
        PlaybackPositionInfo info = (PlaybackPositionInfo) obj;
        info.getClass();
    }

    @Override
    public void onFailure(Exception e) {
        e.getMessage();
    }

    @Override
    public void onGreatestScrollPercentageIncreased(int visibleHeight, Bundle webLocationData) {
    }

    @Override
    public void onSessionEnded(boolean obj, Bundle duration) {
    }

    @Override
    public void onVerticalScrollEvent(boolean obj, Bundle duration) {
    }

    @Override
    public Object zza() {
        return new Supplier2();
    }

    @Override
    public void zza(Object item) {
        xb_2 instance = (xb_2) item;
        int requestType = Ha_2.q;
        Kb_2 delegate = (Kb_2) instance;
        delegate.D(delegate.B(), 1, new WebSettingsMapper());
    }

    /**
     * Drops HTTP_1_0 entries and collects the protocol string of each remaining entry in list
     * order; for example, [HTTP_1_0, p] gives only p's protocol.
     */
    public static ArrayList protocolNames(List list) {
        ArrayList filtered = new ArrayList<>();
        for (Object object : list) {
            if ((DownloadCallback) object != DownloadCallback.HTTP_1_0) {
                filtered.add(object);
            }
        }
        ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(filtered, 10));
        for (Object entry : filtered) {
            names.add(((DownloadCallback) entry).protocol);
        }
        return names;
    }

    public static int toAndroidLogLevel(Level level) {
        int intValue = level.intValue();
        // Example with java.util.logging values: SEVERE 1000 gives 6, WARNING 900 gives 5, INFO
        // 800 gives 4, CONFIG 700 gives 3, and FINE 500 gives 3. FINER 400 and FINEST 300 give 2.
        return intValue >= 800 ? (intValue >= 900 ? (intValue >= 1000 ? 6 : 5) : 4) : (intValue < 500 ? 2 : 3);
    }

    // Each name is written as a length byte followed by its characters.
    public static byte[] encodeStringList(List list) throws EOFException {
        Buffer buffer = new Buffer();
        for (Object object : protocolNames(list)) {
            String s = (String) object;
            // Example: the name "ab" adds the bytes 2, 'a', 'b'.
            buffer.writeByte(s.length());
            buffer.writeUtf8(0, s.length(), s);
        }
        // All bytes written above are read back as one array.
        return buffer.readByteArray(buffer.size);
    }
}
