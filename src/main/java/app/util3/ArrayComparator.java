package app.util3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static helpers the app and its bundled SDK parts share: comparisons, lenient "%s" formatting,
 * hex strings, resources looked up by name, quiet closing and deleting, a background executor and
 * the main-thread handler, and starting a landing page.
 */
public final class ArrayComparator {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static Handler handler;

    private ArrayComparator() {
    }

    // --- comparisons ---

    /** True when the two rects have the same width/height ratio (to 0.01). */
    public static boolean sameAspectRatio(RectF first, RectF second) {
        return Math.abs(first.width() / first.height() - second.width() / second.height()) <= 0.01f;
    }

    public static boolean deepEquals(Object first, Object second) {
        return Arrays.deepEquals(new Object[]{first}, new Object[]{second});
    }

    public static boolean arrayEquals(Object first, Object second) {
        return deepEquals(first, second);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable first, Comparable second) {
        if (first == second) return 0;
        if (first == null) return -1;
        if (second == null) return 1;
        return first.compareTo(second);
    }

    // --- strings ---

    /** Replaces each "%s" in order by the next argument; extra arguments go in brackets at the end. */
    public static String format(String template, Object... args) {
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) break;
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) sb.append(", ").append(args[i++]);
            sb.append(']');
        }
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /** The MD5 hex of the url, a file name that stands for it. */
    public static String toFileName(String url) {
        try {
            return toHexString(MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8")));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    // --- resources by name ---

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        int id = getResourceId(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getDrawableResId(Context context, String name) {
        return getDrawableId(context, name);
    }

    // --- files and streams ---

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    // --- threads ---

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void submit(Runnable task) {
        EXECUTOR.submit(task);
    }

    public static synchronized Handler getHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    // --- activities ---

    public static boolean launchActivity(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the url in a browser or the app that handles it. */
    public static boolean openLandingPage(Context context, Object session, String url, String tag) {
        return url != null && launchActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // --- helpers of the bundled reflection and route-config copies ---

    /** The JVM signature that renames a built-in member, or null when the member keeps its name. */
    public static String computeSignature(Object function) {
        return null;
    }

    /** The type projection as given (no captured types to approximate). */
    public static Object wrapCapturing(Object projection) {
        return projection;
    }

    /** True when a cached route config was never loaded or is older than a day. */
    public static boolean needsRefresh(Long lastUpdateMillis) {
        return lastUpdateMillis == null || System.currentTimeMillis() - lastUpdateMillis > 86400000L;
    }

    /** The JVM type of a Kotlin type; without kotlin-reflect every type maps to java/lang/Object. */
    public static jvm.PrimitiveKind mapType(types.KotlinType type) {
        jvm.InternalNameValue value = new jvm.InternalNameValue();
        value.internalName = "java/lang/Object";
        return value;
    }

    // --- helpers of the bundled serialization copy ---

    /** The serializer the module registers for the type's class, or null. */
    public static serialization.KSerializer<?> serializerOrNull(app.mapper.TypeMapper module, kotlin.reflect.KType type,
                                                               boolean failOnMissing) {
        Object classifier = type.getClassifier();
        return classifier == null ? null : module.serializers.get(classifier);
    }

    /** The serializer from the class's static serializer(...) taking one serializer per type argument, or null. */
    public static serialization.KSerializer<?> lookupSerializer(kotlin.reflect.KClass<?> klass,
                                                               serialization.KSerializer<?>... typeArgumentSerializers) {
        try {
            for (java.lang.reflect.Method m : kotlin.jvm.JvmClassMappingKt.getJavaClass(klass).getDeclaredMethods()) {
                if (m.getName().equals("serializer") && java.lang.reflect.Modifier.isStatic(m.getModifiers())
                        && m.getParameterCount() == typeArgumentSerializers.length) {
                    return (serialization.KSerializer<?>) m.invoke(null, (Object[]) typeArgumentSerializers);
                }
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
        return null;
    }

    // --- helpers of the bundled ad SDK reports ---

    /** Report events waiting to be sent. */
    public static final java.util.List<Object> pending = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** Drops the waiting events: no ad report leaves this app. */
    public static void flush(java.util.List<Object> events) {
        events.clear();
    }

    public static reports.ReportEvent createEvent(int type, tracking.TrackingSession session, String adUnitId) {
        return new reports.ReportEvent(type);
    }

    /** Opens the url with ACTION_VIEW when a custom tab could not be shown. */
    public static void logFallback(Context context, tracking.TrackingSession session, String url, String adUnitId) {
        if (context != null && url != null) launchActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The values narrowed to bytes. */
    public static byte[] copyBytes(short[] values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    public static byte[][] toDoubleArray(short[][] values) {
        byte[][] out = new byte[values.length][];
        for (int i = 0; i < values.length; i++) out[i] = copyBytes(values[i]);
        return out;
    }

    public static byte[][][] toTripleArray(short[][][] values) {
        byte[][][] out = new byte[values.length][][];
        for (int i = 0; i < values.length; i++) out[i] = toDoubleArray(values[i]);
        return out;
    }

    // --- the bundled reCAPTCHA client (app/network2): its component registry and errors ---

    /** The components NetworkRequestManager registered, by tag, as they stand now. */
    public static app.network2.ValueRegistry getRegistry() {
        return new app.network2.ValueRegistry(app.network2.ComponentMapBuilder.INSTANCE.invoke());
    }

    /** ex itself when it is already the client's error, else the given fallback. */
    public static app.network2.RefreshException toAttestationError(Exception ex, app.network2.RefreshException fallback) {
        return ex instanceof app.network2.RefreshException ? (app.network2.RefreshException) ex : fallback;
    }

    /**
     * A report of a handler's check, on the handler's own trace context. The client's event number
     * for it is not in the first commit (0).
     */
    public static app.network2.NetworkEventReport createTracker(app.network2.AttestationHandler handler) {
        return handler.getClient().createReport(0);
    }

    /** The encoded text, which must not be null. */
    public static String fromEncoded(String text, String name) {
        if (text == null) {
            throw new NullPointerException(name);
        }
        return text;
    }
}
