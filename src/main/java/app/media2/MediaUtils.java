/*
 * Adapts many callback interfaces to small, independent operations: checking whether an entry's
 * resolved name ends in ".class", opening a GET connection, looking up the installer package,
 * feeding ByteBuffers to media retrievers and extractors, getting DRM from the framework provider,
 * and turning cursor rows into event records. Most other callbacks do nothing. No method depends
 * on another or on shared instance state, so calls may come in any order.
 */
package app.media2;

import pager.PagerTouchListener;

import support.SupportRequest;
import support.HttpUrl;

import clicks.CancelClickListener;

import resume.ResumePlaybackTask;

import providers.DatabaseProvider;

import media.ByteBufferDataSource;
import media.ActionReceiver;

import app.consent.ConsentExecutor;
import app.consent.ConsentThreads;
import app.consent.ConsentWrapper;
import app.consent.Supplier2;
import app.pool.Resetter;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.Spannable;
import android.util.Base64;

import androidx.transition.PublicTransitionNotification;
import androidx.transition.Transition;

import checks.AppContext;

import com.bytedance.sdk.component.adexpress.animation.g_2;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.gms.internal.ads.Ab_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.bd_2;
import com.google.android.gms.internal.ads.ee_2;

import api.LogSink;

import events.EventRecordBuilder;

import http.ResultHandler;
import http.StreamConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

import appbar.AppBarOffsetListener;

import listeners.EventHolder;

import tasks.TaskHolder;

import transport.Priority;

public class MediaUtils implements CancelClickListener, EventHolder, SupportRequest, ExoMediaDrm.Provider, g_2, ResumePlaybackTask, ActionReceiver, Resetter, TaskHolder, ee_2, bd_2, Z5_2, Supplier2, ResultHandler, AppBarOffsetListener, PublicTransitionNotification, LogSink {
    public static volatile MediaUtils instance;

    public MediaUtils(MediaCodec.CryptoInfo cryptoInfo) {
        new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public MediaUtils(Object first, Object second) {
    }

    public MediaUtils() {
    }

    // True unless the resolved name ends with ".class"
    public static final boolean isNotClassFile(files.FileEntry entry) {
        files.FileEntry defaultEntry = providers.DefaultHolder.DEFAULT_ENTRY;
        // Calling getClass on a null entry throws NullPointerException, so a null entry fails here
        // before any lookup; the same applies to codes below.
        entry.getClass();
        files.CodeMap defaultCodes = DatabaseProvider.primary;
        files.CodeMap codes = entry.codes;
        codes.getClass();
        // Looks for the fixed marker paired with the primary default code value, then retries with
        // the secondary value; -1 from both means no marker.
        int index = codes.indexOf(-1234567890, defaultCodes.value);
        if (index == -1) {
            index = codes.indexOf(-1234567890, DatabaseProvider.secondary.value);
        }
        if (index != -1) {
            // The index moves past the marker so the narrowed map starts just after it.
            index++;
            codes = files.CodeMap.subMap(codes, index, 0, 2);
        } else if (entry.getOwner() != null && codes.size() == 2) {
            codes = files.CodeMap.DEFAULT;
        }
        String name = codes.asString();
        // Compares the last six characters of the resolved name with ".class"; a name such as
        // "Foo.class" gives false, and "Foo.java" gives true.
        return !text.TextEscapeUtils.regionMatches(name.length() - 6, 0, 6, name, ".class", true);
    }

    /**
     * Always returns the shared empty list, and setEntries discards its input, so nothing is ever
     * stored per URL.
     */
    @Override
    public List getEntries(HttpUrl url) {
        return lists.EmptyList.INSTANCE;
    }

    @Override
    public void setEntries(HttpUrl url, List list) {
    }

    @Override
    public void log(int i, String str, Throwable th) {
    }

    @Override
    public void attach(api.ImageResult tag) {
    }

    public boolean isSpannableSupported(Spannable p) {
        return false;
    }

    /**
     * Calling connect() here makes a bad URL or an unreachable host throw IOException from this
     * method, not on first read.
     */
    public StreamConnection openConnection2(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new StreamConnection(connection);
    }

    @Override
    public String getInstallerName(Context ctx) {
        // The package manager returns null when no installer is recorded, and the method then
        // returns an empty string instead of null.
        String installerPackageName = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        if (installerPackageName != null) {
            return PagerTouchListener.format(installerPackageName);
        }
        return "";
    }

    @Override
    public Object createTreeSet() {
        return new TreeSet();
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object data) {
        // data must be a ByteBuffer; any other type throws ClassCastException before the retriever
        // is touched.
        ByteBuffer buf = (ByteBuffer) data;
        retriever.setDataSource(new ByteBufferDataSource(buf));
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public void notifyListener(Transition.TransitionListener transition, Transition child, boolean isStartAction) {
        // Pauses the listener whatever isStartAction is.
        transition.onTransitionPause(child);
    }

    @Override
    public void invoke(Object listener) {
        // A non-PlaybackTask argument throws ClassCastException and null throws
        // NullPointerException; otherwise nothing happens.
        playback.PlaybackTask listener2 = (playback.PlaybackTask) listener;
        listener2.getClass();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public Object zza() {
        ConsentExecutor executor = ConsentThreads.executor;
        // The shared consent executor must already be set before this is called, since it is
        // checked and then wrapped.
        AppContext.checkNotNull(executor);
        return new ConsentWrapper(executor);
    }

    @Override
    public void zza(Object adObject) {
        Ab_2 ad = (Ab_2) adObject;
    }

    // Builds one event per row from backend name, priority and base64 extras
    @Override
    public Object apply(Object rows) {
        Cursor cursor = (Cursor) rows;
        ArrayList events = new ArrayList<>();
        // Iteration starts at the cursor's current position, and the cursor is left open for the
        // caller.
        while (cursor.moveToNext()) {
            EventRecordBuilder builder = new EventRecordBuilder();

            // A default priority is set first and then always overwritten by the mapped value from
            // column 2.
            Priority priority = Priority.DEFAULT;
            builder.priority = priority;
            
            String backendName = cursor.getString(1);
            if (backendName == null) {
                // A row with no backend name aborts the whole call, and no partial list is
                // returned.
                throw new NullPointerException("Null backendName");
            }
            builder.backendName = backendName;
            
            int value = cursor.getInt(2);
            // Column 2 holds an int key into PriorityMap; a value with no mapping throws
            // IllegalArgumentException, such as "Unknown Priority for value 7" for 7.
            Priority realValue = (Priority) priorities.PriorityMap.map.get(value);
            if (realValue == null) {
                throw new IllegalArgumentException(time.TimeUtil.join("Unknown Priority for value ", value));
            }
            builder.priority = realValue;
            
            String data = cursor.getString(3);
            // Column 3 is standard Base64 (flag 0), and a null column gives null extras rather
            // than an empty array.
            byte[] bytes = data == null ? null : Base64.decode(data, 0);
            builder.extras = bytes;
           
            events.add(builder.build());
        }
        return events;
    }
    
    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // Delegates to the framework's default provider, so every UUID is handled by the platform
        // MediaDrm.
        return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid);
    }

    @Override
    public void setExtractorSource(MediaExtractor extractor, Object data) throws IOException {
        // As in setRetrieverSource, data must be a ByteBuffer wrapped as a media data source.
        ByteBuffer buf = (ByteBuffer) data;
        extractor.setDataSource(new ByteBufferDataSource(buf));
    }
}
