/*
 * A tracking URL item plus static helpers that build, expand and send tracking requests. fromJson
 * creates items through TrackingItemBuilder, expandUrls collects their URLs and fills in [NAME]
 * macros, and sendUrls fires one async request per URL with a TrackingCallback. Failed sends go
 * into the static pending map keyed by URL, and flushPending resends them when a callback sees
 * code 200 or ConnectivityFlushListener sees a network change. dirty marks an item whose URL has
 * already been collected.
 */
package tracking;

import ads.util.AppContextHolder;

import android.text.TextUtils;

import app.macro.MacroContext;

import app.macro.MacroKey;

import app.net.HttpRequestFactory;

import app.track.TrackingContext;

import app.util3.NetworkMonitor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.request.HttpRequestBuilder;

import org.json.JSONArray;

public class TrackingItem {

    /**
     * URL-to-payload queue written by callbacks and drained by flushes; it cannot hold null keys
     * or values.
     */
    public static final ConcurrentHashMap pending;
    /**
     * True while a flush is running and reset to false at its end.
     */
    public static final AtomicBoolean flushing;

    static {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        pending = concurrentHashMap;
        flushing = atomicBoolean;
        // Runs once, when the class is first initialized, so the listener is registered before any
        // queue use.
        NetworkMonitor.register(new ConnectivityFlushListener(), AppContextHolder.getContext());
    }

    /**
     * Set by markDirty once expandUrls has taken this item's URL; a dirty item that is not
     * retryable is skipped afterwards.
     */
    public boolean dirty;

    public final String url;
    public final boolean retryable;

    public TrackingItem(String url, Boolean retryable) {
        this.url = url;
        this.retryable = retryable;
    }

    /**
     * Takes the URL of each non-null item that is not dirty or is retryable, and marks that item
     * dirty. It then replaces the [NAME] placeholder of every MacroKey in each non-empty URL held
     * by the MacroContext. A key without a value is replaced by an empty string. A null list gives
     * an empty list.
     */
    public static ArrayList expandUrls(List trackingItems, TrackingContext errorCode, long offset, String link) {

        if (trackingItems == null) {
            return new ArrayList();
        }

        ArrayList urls = new ArrayList(trackingItems.size());
        for (TrackingItem trackingItem : (List<TrackingItem>) trackingItems) {
            if (trackingItem != null && (!trackingItem.dirty || trackingItem.retryable)) {
                urls.add(trackingItem.url);
                trackingItem.markDirty();
            }
        }


        MacroContext macroContext = new MacroContext(urls);
        HashMap macros = macroContext.values;

        if (errorCode != null) {
            macros.put(MacroKey.ERRORCODE, String.valueOf(errorCode.code));
        }

        if (offset >= 0) {
            // Formats as HH:MM:SS.mmm, so 3723500 ms gives 01:02:03.500. A negative offset leaves
            // the playhead macro unset.
            String playhead = String.format(Locale.getDefault(), "%02d:%02d:%02d.%03d", TimeUnit.MILLISECONDS.toHours(offset), TimeUnit.MILLISECONDS.toMinutes(offset) % TimeUnit.HOURS.toMinutes(1L), TimeUnit.MILLISECONDS.toSeconds(offset) % TimeUnit.MINUTES.toSeconds(1L), offset % 1000);
            if (!TextUtils.isEmpty(playhead)) {
                macros.put(MacroKey.CONTENTPLAYHEAD, playhead);
            }
        }

        if (!TextUtils.isEmpty(link)) {
            try {
                // If encoding fails, the raw link is used unchanged.
                link = URLEncoder.encode(link, "UTF-8");
            } catch (Throwable unused) {
            }
            macros.put(MacroKey.ASSETURI, link);
        }
        ArrayList<String> expandedUrls = new ArrayList();

        for (String url : (List<String>) macroContext.urls) {
            if (!TextUtils.isEmpty(url)) {
                for (MacroKey key : MacroKey.values()) {
                    String value = (String) macros.get(key);
                    if (value == null) {
                        value = "";
                    }
                    // Each pass rewrites every occurrence of one key's bracketed name; the
                    // brackets are escaped because the pattern is a regex.
                    url = url.replaceAll("\\[" + key.name() + "\\]", value);
                }
                expandedUrls.add(url);
            }
        }
        return expandedUrls;
    }

    /**
     * Creates one item per non-empty entry, all with the given retry flag. A null array gives an
     * empty list.
     */
    public static ArrayList fromJson(JSONArray jsonArray, boolean retryable) {
        ArrayList arrayList = new ArrayList();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String optString = jsonArray.optString(i);
                if (!TextUtils.isEmpty(optString)) {
                    TrackingItemBuilder builder = new TrackingItemBuilder(optString);
                    builder.retryable = retryable;
                    arrayList.add(builder.build());
                }
            }
        }
        return arrayList;
    }

    /**
     * Writes the item URLs in list order; a null list throws NullPointerException.
     */
    public static JSONArray toJsonArray(List<TrackingItem> list) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i).url);
        }
        return jsonArray;
    }

    /**
     * Sends one async request per non-empty URL, each with its own callback marked as a first
     * attempt, so a failure can enter the pending queue.
     */
    public static void sendUrls(List urls, TrackingPayload payload) {
        for (int i = 0; i < urls.size(); i++) {
            String url = (String) urls.get(i);
            if (!TextUtils.isEmpty(url)) {
                HttpRequestBuilder httpRequestBuilder = HttpRequestFactory.getInstance().requestFactory.newBuilder();
                httpRequestBuilder.async = true;
                httpRequestBuilder.url = url;
                httpRequestBuilder.send(new TrackingCallback(payload, url, false));
            }
        }
    }

    /**
     * Only one flush runs at a time; a concurrent caller returns at once. The queue is copied and
     * the copied entries are removed before sending, so entries added meanwhile wait for the next flush.
     */
    public static void flushPending() {
        if (flushing.compareAndSet(false, true)) {
            ConcurrentHashMap concurrentHashMap = pending;
            Set<Map.Entry<String, TrackingPayload>> entrySet = new HashSet(concurrentHashMap.entrySet());
            for (Map.Entry<String, TrackingPayload> copied : entrySet) {
                // The two-argument remove drops an entry only while it still maps to the copied
                // payload, so a payload replaced in the meantime stays queued.
                concurrentHashMap.remove(copied.getKey(), copied.getValue());
            }
            for (Map.Entry next : entrySet) {
                if (next != null) {
                    String url = (String) next.getKey();
                    TrackingPayload payload = (TrackingPayload) next.getValue();
                    HttpRequestBuilder httpRequestBuilder = HttpRequestFactory.getInstance().requestFactory.newBuilder();
                    httpRequestBuilder.async = true;
                    httpRequestBuilder.url = url;
                    // The callback is marked as a flush, so a failed resend is reported but not
                    // queued again.
                    httpRequestBuilder.send(new TrackingCallback(payload, url, true));
                }
            }
            // The flag is reset once the requests are handed off, not when they finish, so a
            // callback that completes later can start a new flush.
            flushing.set(false);
        }
    }

    /**
     * expandUrls calls this right after taking the item's URL.
     */
    public void markDirty() {
        this.dirty = true;
    }
}
