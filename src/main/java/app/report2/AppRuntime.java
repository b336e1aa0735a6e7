/*
 * Gathers many factory and callback roles behind one lazily created singleton. Static helpers
 * sample and queue report events built by EventBuilder classes. They also keep a list of
 * TimeoutNode entries sorted by expiry, served by a daemon watchdog thread, and create codecs by
 * name. Instance methods pick metadata decoders by MIME type, build bounded executors, load a
 * template config from preferences or over HTTP, and schedule resource downloads from remote
 * configuration. scheduleTimeout is the producer for the shared list after TimeoutNode.head: it
 * inserts nodes and signals the shared condition. takeTimedOutNode is the consumer: it waits on
 * that condition and removes expired nodes from the front.
 */
package app.report2;

import ads.util.AppContextHolder;
import ads.util.DebugFlags;

import android.media.MediaCodec;
import android.text.TextUtils;
import android.util.SparseIntArray;

import app.ad.AdLoader;
import app.codec.CodecAdapter;
import app.codec.CodecAdapterFactory;
import app.codec.CodecAdapterImpl;
import app.codec.CodecConfig;
import app.config.ConfigReader;
import app.config.TemplateListener;
import app.encoding.ByteEncoder;
import app.event.EventRegistry;
import app.event.ListenerEvent;
import app.hash.DigestProvider;
import app.init.SdkInitializer;
import app.io.StringUtils2;
import app.lifecycle.LifecycleListener;
import app.media3.VideoPlayer;
import app.metadata.DvbAitDecoder;
import app.metadata.EmsgDecoder;
import app.metadata.FramePredicate;
import app.metadata.IcyDecoder;
import app.metadata.Id3Decoder;
import app.metadata.MetadataDecoder;
import app.metadata.MetadataSupport;
import app.metadata.Scte35Decoder;
import app.playback.PlaybackEvent;
import app.playback.PlaybackListener;
import app.playback.PlaybackPositionInfo;
import app.player.PlayerConfig;
import app.plb.PlbDelayedTask;
import app.plb.PlbDownloadTask;
import app.plb.PlbResources;
import app.pool.Factory;
import app.preload.PreloadManager;
import app.preload.PreloadTask;
import app.render.DummyRenderer;
import app.render.Renderer;
import app.render.RendererFactory;
import app.sdkutil.AppUtils;
import app.settings.ActiveFlag;
import app.settings.ConfigManager;
import app.settings.JsonParser;
import app.support.SupportRequest;
import app.task.TaskRunner;
import app.config.EngineConfig;
import app.template.TemplateProvider;
import app.timeout.TimeoutNode;
import app.timeout.WatchdogThread;
import app.trace.TraceUtil;
import app.unsafe.UnsafeHolder;
import app.util.ExecutorFactory;

import com.google.android.exoplayer2.Format;
import com.google.android.gms.internal.ads.Gd_2;
import com.google.android.gms.internal.ads.Ha_2;
import com.google.android.gms.internal.ads.Hd_2;
import com.google.android.gms.internal.ads.Kb_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.g_2;
import com.google.android.gms.internal.ads.t6_2;
import com.google.android.gms.internal.ads.vd_2;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.elvilix.HttpConfig;
import net.elvilix.HttpRequestBuilder;
import net.elvilix.HttpRequestFactory;

import org.json.JSONObject;

import sun.misc.Unsafe;

public final class AppRuntime implements CodecAdapterFactory, RendererFactory, ByteEncoder, ListenerEvent,
        MetadataSupport, ExecutorFactory, FramePredicate, Factory, DigestProvider, LifecycleListener,
        TemplateProvider, g_2, Z5_2, Gd_2, AdLoader, SdkInitializer, JsonParser {
    /**
     * Published through double-checked locking in getInstance; volatile makes a fully constructed
     * object visible to threads that read it without taking the lock.
     */
    public static volatile AppRuntime instance;

    public AppRuntime(int first, int second) {
    }

    public AppRuntime(PlaybackPositionInfo positionInfo, PlayerConfig config) {
    }

    /**
     * Creates the singleton with the no-argument constructor on first use. The second null check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static AppRuntime getInstance() {
        if (instance == null) {
            synchronized (AppRuntime.class) {
                if (instance == null) {
                    instance = new AppRuntime();
                }
            }
        }
        return instance;
    }

    public static void reportIpv6Status(int state, int errorCode, String url, String msg) {
        // The report goes under the name ipv6_req, so it follows that key's sampling rate; msg and
        // url swap places in the Ipv6StatusEvent constructor's parameter order.
        reportSampledEvent("ipv6_req", new Ipv6StatusEvent(state, errorCode, msg, url));
    }

    /**
     * Unlike reportSampledEvent, every event is queued; the name is carried by the builder.
     */
    public static void reportEvent(String event, EventBuilder builder) {
        AppContextHolder.get().enqueue(builder);
    }

    public static void reportSampledEvent(String event, EventBuilder builder) {
        // prob is a sampling rate in percent; 100 always reports.
        int prob = ConfigManager.getInstance().getIntConfig(event);
        // An empty name or a rate of 0 drops the event before the builder is queued.
        if (TextUtils.isEmpty(event) || prob == 0) {
            return;
        }
        boolean report = false;
        if (prob == 100) {
            report = true;
        } else {
            // Math.random() * 100 + 1 lies in [1, 101), so the cast gives 1 to 100 and a draw
            // passes with probability prob/100. For example, prob 30 reports on draws 1 to 30. A
            // rate above 100 always passes and a negative one never does.
            report = (int) (Math.random() * 100.0 + 1.0) <= prob;
        }
        if (report) {
            AppContextHolder.get().enqueue(builder);
        }
    }

    public static final Unsafe getUnsafe() {
        return UnsafeHolder.unsafe;
    }

    /**
     * Turns a relative timeout, the node's deadline or both into an absolute expiry, then links
     * the node after head in ascending expiry order. A timeoutNanos of 0 means no timeout, and
     * with no deadline either the call throws AssertionError.
     */
    public static final void scheduleTimeout(
            TimeoutNode node, long timeoutNanos, boolean hasDeadline) {
        // The first call creates the sentinel head and starts the watchdog. The thread is a
        // daemon, so it does not keep the process alive.
        if (TimeoutNode.head == null) {
            TimeoutNode.head = new TimeoutNode();
            WatchdogThread watchdogThread = new WatchdogThread("Okio Watchdog");
            watchdogThread.setDaemon(true);
            watchdogThread.start();
        }

        long now = System.nanoTime();
        if (timeoutNanos != 0 && hasDeadline) {
            // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
            // Math.min() is undefined for absolute values, but meaningful for relative ones.
            node.timeoutAt = now
                    + Math.min(timeoutNanos, node.deadlineNanos() - now);
        } else if (timeoutNanos != 0) {
            node.timeoutAt = now + timeoutNanos;
        } else if (hasDeadline) {
            node.timeoutAt = node.deadlineNanos();
        } else {
            throw new AssertionError();
        }

        // Insert into the queue, sorted in the order to time out.
        long remainingNanos = node.timeoutAt - now;
        for (TimeoutNode prev = TimeoutNode.head; true; prev = prev.next) {
            // The strict less-than places a new node after existing nodes with the same remaining
            // time, so equal expiries keep insertion order; the loop ends at the latest when
            // prev.next is null.
            if (prev.next == null || remainingNanos < prev.next.timeoutAt - now) {
                node.next = prev.next;
                prev.next = node;
                if (prev == TimeoutNode.head) {
                    TimeoutNode.condition.signal(); // Wake up the watchdog when inserting at the front.
                }
                break;
            }
        }
    }

    /**
     * Instantiates the codec by its exact name from codecConfig, inside a trace section labelled
     * with that name.
     */
    public static MediaCodec createCodec(CodecConfig codecConfig) throws IOException {
        String codecName = codecConfig.codecInfo.name;
        TraceUtil.beginSection("createCodec:" + codecName);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
        TraceUtil.endSection();
        return mediaCodec;
    }

    /**
     * Consumer side of the timeout list. It returns the expired front node, or returns head to
     * signal that the list stayed empty for the whole idle period, or returns null after a wait so
     * the caller loops and looks again. It reads TimeoutNode.head.next, so scheduleTimeout must
     * already have created head.
     */
    public static TimeoutNode takeTimedOutNode() throws InterruptedException {
        TimeoutNode node = TimeoutNode.head.next;

        long waitNanos;
        long startNanos = System.nanoTime();
        if (node == null) {
            // The queue is empty: wait, then hand back the head if it stayed idle long enough.
            TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            // Head comes back only if the list is still empty and at least idleTimeoutNanos really
            // passed. An early wakeup from an insertion, or a spurious wakeup, yields null.
            return TimeoutNode.head.next == null
                    && (System.nanoTime() - startNanos) >= TimeoutNode.idleTimeoutNanos
                    ? TimeoutNode.head
                    : null;
        }

        // A positive wait means the front node is not yet due; for example, timeoutAt 5000 and
        // start 3000 wait 2000 ns.
        waitNanos = node.timeoutAt - startNanos;

        if (waitNanos > 0) {
            // Wait until the node's timeout has expired or until one with a sooner timeout might arrive.
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            // Returning null instead of looping here makes the caller reread the front, which a
            // signal from scheduleTimeout may have changed.
            return null;
        }

        // The queue head has timed out. Remove it.
        TimeoutNode.head.next = node.next;
        node.next = null;
        node.state = 2;
        return node;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfig codecConfig) throws IOException {
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(codecConfig);
            TraceUtil.beginSection("configureCodec");
            mediaCodec.configure(codecConfig.mediaFormat, codecConfig.surface, codecConfig.crypto, 0);
            TraceUtil.endSection();
            TraceUtil.beginSection("startCodec");
            mediaCodec.start();
            TraceUtil.endSection();
            return new CodecAdapterImpl(mediaCodec);
        } catch (IOException | RuntimeException e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw e;
        }
    }

    @Override
    public void update(byte[] buffer, Object value, MessageDigest digest) {
    }

    /**
     * Uses the cached template from preferences when it is fresh and was fetched from the same
     * URL; otherwise it fetches from the current URL and stores the raw body. Returns null when
     * the active flag is off, the fetch gives no enabled response, or parsing fails.
     */
    public EngineConfig loadCachedTemplate() {
        AppContextHolder.getRuntimeConfig();
        EngineConfig tpl = null;
        if (ActiveFlag.isActive()) {
            // Age is measured in seconds since the stored fetch time. A negative age, as after the
            // clock moves back, fails the age >= 0 test and counts as stale.
            long age = System.currentTimeMillis() / 1000 - AppUtils.getLongPref("tpl_fetch_model", "date");
            String currentUrl = ConfigManager.getInstance().getCurrentUrl();
            String lastUrl = AppUtils.getStringPref("tpl_fetch_model", "last_url", "");
            // A changed URL forces a refetch even inside the TTL; for example, age 100 with a TTL
            // of 3600 still fetches if last_url differs.
            if (age <= ConfigManager.getInstance().getCacheTtl() && age >= 0 && TextUtils.equals(currentUrl, lastUrl)) {
                String json = AppUtils.getStringPref("tpl_fetch_model", "model", "");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        return EngineConfig.parse(new JSONObject(json));
                    } catch (Exception ignored) {
                        // A cached body that fails to parse returns null here and does not fall
                        // through to a network fetch.
                        return null;
                    }
                }
            }
            HttpRequestBuilder builder = HttpRequestFactory.getInstance().client.newBuilder();
            try {
                builder.url = currentUrl;
            } catch (Exception e) {
                e.getMessage();
            }
            HttpConfig resp = builder.execute();
            if (resp != null && resp.enabled) {
                try {
                    // The response body is read from resp.path. The raw string is stored whatever
                    // the parse result.
                    String json = resp.path;
                    if (json != null) {
                        try {
                            tpl = EngineConfig.parse(new JSONObject(json));
                        } catch (Exception ignored) {
                        }
                    }
                    Long savedAt = System.currentTimeMillis() / 1000;
                    // The fetch time is written only when preferences are not read-only, while
                    // model and last_url are written in either case.
                    if (!AppUtils.isReadOnly()) {
                        AtomicBoolean flag = DebugFlags.debug;
                        AppUtils.putPref(savedAt, AppUtils.defaultPrefsName("tpl_fetch_model"), "date");
                    }
                    AppUtils.putStringPref("tpl_fetch_model", "model", json);
                    AppUtils.putStringPref("tpl_fetch_model", "last_url", currentUrl);
                } catch (Exception ignored) {
                }
            }
        }
        return tpl;
    }

    /**
     * Registers the template listener, posts the preload task to the main handler, creates the
     * shared PlbResources on first use, then may schedule a resource download.
     */
    public void initPlbResources() {
        EventRegistry.register(new TemplateListener());
        PreloadManager preloadManager = PreloadManager.getInstance();
        DebugFlags.mainHandler().post(new PreloadTask(preloadManager));
        if (PlbResources.instance == null) {
            synchronized (PlbResources.class) {
                if (PlbResources.instance == null) {
                    PlbResources.instance = new PlbResources();
                }
            }
        }
        PlbResources plb = PlbResources.instance;
        // Both the active flag and plb_res_enable equal to 1 are required; the default of 0 means
        // a missing key skips the download.
        if (ActiveFlag.isActive() && ConfigReader.getInt(0, "plb_res_enable") == 1) {
            long elapsed = System.currentTimeMillis() - AppUtils.getLongPref("pag_plb_config", "last_update_time");
            String res = ConfigReader.getString("plb_res", "");
            long interval = ConfigReader.getInt(3600000, "plb_res_fetch_interval");
            // Falls back to one hour when the interval is not positive or longer than three days.
            if (elapsed >= (interval <= 0L || interval > 259200000L ? 3600000L : interval) && !TextUtils.isEmpty(res)) {
                int delay = ConfigReader.getInt(0, "plb_res_delay_fetch_time");
                // A delay of 0 or less runs the download at once on TaskRunner; a positive value
                // defers it by that many milliseconds through the main handler.
                if (delay <= 0) {
                    TaskRunner.execute(new PlbDownloadTask(plb, res));
                } else {
                    DebugFlags.mainHandler().postDelayed(new PlbDelayedTask(plb, res), delay);
                }
            }
        }
        ConfigReader.getInt(0, "video_lower_support_discard");
        SparseIntArray levels = VideoPlayer.levels;
    }

    /**
     * Each MIME type accepted by isMetadataFormat gets a new decoder here. Any other type,
     * including null, throws IllegalArgumentException.
     */
    public MetadataDecoder createDecoder(Format format) {
        String sampleMimeType = format.sampleMimeType;
        if (sampleMimeType != null) {
            switch (sampleMimeType) {
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new EmsgDecoder();
                case "application/x-scte35":
                    return new Scte35Decoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new DvbAitDecoder();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(
                StringUtils2.concat("Attempted to create decoder for unsupported MIME type: ",
                        sampleMimeType));
    }

    @Override
    public boolean supportsFormat(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    @Override
    public Object parseJson(String json) {
        JSONObject obj = null;
        try {
            // Never returns null: bad or null input makes the constructor throw, the Throwable is
            // caught, and an empty JSONObject is returned instead.
            obj = new JSONObject(json);
        } catch (Throwable e) {
            e.getMessage();
        }
        return obj != null ? obj : new JSONObject();
    }

    public boolean isMetadataFormat(Format format) {
        String sampleMimeType = format.sampleMimeType;
        return "application/id3".equals(sampleMimeType)
                || "application/x-emsg".equals(sampleMimeType)
                || "application/x-scte35".equals(sampleMimeType)
                || "application/x-icy".equals(sampleMimeType)
                || "application/vnd.dvb.ait".equals(sampleMimeType);
    }

    public ExecutorService newBoundedExecutor(int maxThreads, ThreadFactory threadFactory) {
        // Core and maximum sizes are equal, so the pool grows to maxThreads and then queues
        // without limit in the LinkedBlockingQueue.
        ThreadPoolExecutor threadPoolExecutor =
            new ThreadPoolExecutor(
                maxThreads, maxThreads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);

        // Lets even core threads exit after 60 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor and
        // resizing it.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public Object create() {
        try {
            // Each call builds a new SupportRequest around a fresh SHA-256 digest. A missing
            // algorithm is rethrown unchecked.
            return new SupportRequest(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object apply(Object configMap) {
        return TransportClientModule.b((byte[]) configMap);
    }

    @Override
    public Renderer[] createRenderers() {
        return new Renderer[] {new DummyRenderer()};
    }

    @Override
    public void invoke(Object player) {
        ((PlaybackListener) player).getClass();
    }

    @Override
    public int zza_4(Object mediaCodecInfo) {
        vd_2 codecInfo = (vd_2) mediaCodecInfo;
        HashMap map = Hd_2.A;
        String str = codecInfo.A;
        // Names starting with OMX.google or c2.android score 1. The raw MTK audio decoder scores
        // -1 only while t6_2.A is below 26, and every other codec scores 0.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        return (t6_2.A < 26
                        && str.equals("OMX.MTK.AUDIO.DECODER.RAW"))
                ? -1
                : 0;
    }

    @Override
    public void zza(Object playerEvent) {
        Kb_2 player = (Kb_2) playerEvent;
        int flag = Ha_2.q;
        player.D(player.F(), 24, new PlaybackEvent());
    }

    public AppRuntime() {
    }
}
