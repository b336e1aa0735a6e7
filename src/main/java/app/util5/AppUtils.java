/*
 * Static helpers shared across the app, plus a few abstract hooks that subclasses implement. They
 * cover a lazily started background Handler kept in two static fields, JSON keyframe parsing with
 * linking of neighbouring keyframes, and color math on packed ARGB ints. They also open zip
 * archives, find entries in their central directory, and resolve class and type descriptors by
 * walking name segments. Service URLs are assembled from Base64 constants, and the scheme, prefix
 * and suffix getters consult backend(), so one system property redirects every such URL at once.
 * The HTTP helpers report outcomes as booleans or sentinel strings instead of throwing.
 */
package app.util5;

import app.io.StringUtils2;

import archive.ResourceAccessor;

import animparser.ValueParser;
import animparser.KeyframeParser;

import refresh.DelayedRefreshRunnable;

import zipheaders.PostLayoutRunnable;
import zipheaders.FileHeader;
import zipheaders.DataDescriptor;
import zipheaders.ZipEntryBase;

import loaders.VakitLoaderThread;
import loaders.CityDetailFragment;
import loaders.ScopeWrapper;
import loaders.ClassifierSource;

import ads.util.AppContextHolder;

import results.FailureResult;

import app.landebex.PrayerService;

import animation.keyframe.Keyframe;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;

import adapters.ResultsAdapter;

import views.ViewDelegate;

import com.bytedance.adsdk.LD.r_2;
import com.google.android.gms.internal.ads.L3_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import zipio.BitmapGradientDrawable;
import zipio.SplitZipReader;
import zipio.SplitZipSource;
import zipio.SingleZipReader;

import descriptors.DescriptorFlags;

import nodes.EmptyNode;
import nodes.SignalNode;
import nodes.ClassDescriptor;
import nodes.ClassifierDescriptor;
import nodes.ClassResolver;
import nodes.NoOpLookup;
import nodes.ProviderHolder;

import types.TypeNode;
import types.KotlinType;
import types.SimpleType;
import types.AbbreviatedType;

import names.ClassIdHolder;
import names.NameFactory;

import drawables.ColorGradientDrawable;
import drawables.ClickListener3;
import drawables.QueueHolder;

import lookup.LookupMode;

import colors.ColorMath;

import charsets.CharsetConstants;

import time.TimeUtil;

import ads.AdIntentLauncher;

import failures.FailureWrapper;

import errors.IllegalShapeException;

import ziperrors.ZipException2;

import collections.ListUtils;

public abstract class AppUtils implements ViewDelegate {
    /**
     * Created lazily by obtainHandler on the looper of handlerThread, so every caller gets the
     * same handler until that thread dies.
     */
    public static Handler handler;
    public static HandlerThread handlerThread;

    /**
     * Returns the shared handler, first starting a new background HandlerThread if none exists or
     * the old one has stopped, then building a Handler on its looper. The null and liveness checks
     * are repeated inside the class lock so that two racing callers start only one thread. Any
     * Throwable during setup is swallowed, so the result can be null if setup fails before the
     * first handler is assigned.
     */
    public static Handler obtainHandler() {
        try {
            Thread thread = handlerThread;
            if (thread == null || !thread.isAlive()) {
                synchronized (AppUtils.class) {
                    Thread thread2 = handlerThread;
                    if (thread2 == null || !thread2.isAlive()) {
                        HandlerThread handlerThread2 = new HandlerThread("csj_ev");
                        handlerThread = handlerThread2;
                        handlerThread2.start();
                        handler = new Handler(handlerThread.getLooper());
                    }
                }
            } else if (handler == null) {
                synchronized (AppUtils.class) {
                    if (handler == null) {
                        handler = new Handler(handlerThread.getLooper());
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return handler;
    }

    /**
     * Reads one animatable property object and returns its keyframes. A string value is treated as
     * an expression: it is reported through the logger and an empty list comes back without
     * consuming the value. Only the "k" member is read and every other member is skipped. An array
     * under "k" that starts with a number becomes one keyframe with the fifth parser argument
     * false. An array of anything else yields one keyframe per element with that argument true,
     * and a non-array "k" yields one keyframe. The list is then passed through linkKeyframes.
     */
    public static ArrayList parseKeyframes(JsonReader jsonReader, r_2 animationLogger, float scale, ValueParser valueParser, boolean multiDimensional) throws IOException {
        ArrayList arrayList = new ArrayList();
        if (jsonReader.peek() == JsonToken.STRING) {
            animationLogger.B("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if (jsonReader.nextName().equals("k")) {
                if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                    // The peek after beginArray decides the case: a leading number means the whole
                    // array is handed to the parser as a single keyframe value.
                    if (jsonReader.peek() == JsonToken.NUMBER) {
                        arrayList.add(KeyframeParser.parse(jsonReader, animationLogger, scale, valueParser, false, multiDimensional));
                    } else {
                        while (jsonReader.hasNext()) {
                            arrayList.add(KeyframeParser.parse(jsonReader, animationLogger, scale, valueParser, true, multiDimensional));
                        }
                    }
                    // Both branches end here, so each parser call must leave the reader just
                    // before the array's closing bracket, or endArray throws.
                    jsonReader.endArray();
                } else {
                    arrayList.add(KeyframeParser.parse(jsonReader, animationLogger, scale, valueParser, false, multiDimensional));
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        linkKeyframes(arrayList);
        return arrayList;
    }

    /**
     * Walks adjacent pairs so that each keyframe ends where the next one starts, and copies the
     * next start value into a missing end value. With start frames 0, 30 and 60, the first
     * keyframe gets endFrame 30, the second gets 60, and the third keeps its own. The last
     * keyframe is then dropped when it lacks a start or end value, unless it is the only one, so a
     * one-keyframe list is never emptied.
     */
    public static void linkKeyframes(ArrayList arrayList) {
        int index = 0;
        int size = arrayList.size() - 1;
        while (index < size) {
            Keyframe keyframe = (Keyframe) arrayList.get(index);
            index++;
            Keyframe keyframe2 = (Keyframe) arrayList.get(index);
            keyframe.endFrame = keyframe2.startFrame;
            if (keyframe.endValue == null) {
                Object obj = keyframe2.startValue;
                if (obj != null) {
                    keyframe.endValue = obj;
                    // Keyframes that are also DelayedRefreshRunnable get refresh() after their end
                    // value is filled in.
                    if (keyframe instanceof DelayedRefreshRunnable) {
                        ((DelayedRefreshRunnable) keyframe).refresh();
                    }
                }
            }
        }
        // size holds the last index here, since it was set to size() - 1 above; remove(Object)
        // takes out the first element equal to that keyframe.
        Keyframe keyframe3 = (Keyframe) arrayList.get(size);
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && arrayList.size() > 1) {
            arrayList.remove(keyframe3);
        }
    }

    /**
     * Multiplies the color's own alpha by alphaScale/255 with integer division. Alpha 200 with alphaScale = 128
     * gives 25600 / 255 = 100.
     */
    public static int scaleColorAlpha(int color, int alphaScale) {
        return ColorMath.withAlpha(color, (Color.alpha(color) * alphaScale) / 255);
    }

    public abstract InputFilter[] filterInputs(InputFilter[] inputFilterArr);

    public abstract boolean isEnabled();

    public abstract void setAnimated(boolean animated);

    public abstract void setEnabledState(boolean enabled);

    public abstract TransformationMethod wrapTransformation(TransformationMethod transformationMethod);

    /**
     * Turns a FailureWrapper into a FailureResult holding the same throwable; any other value,
     * including null, is returned unchanged.
     */
    public static final Object wrapFailure(Object result) {
        return result instanceof FailureWrapper ? new FailureResult(((FailureWrapper) result).throwable) : result;
    }

    /**
     * The drawable must also be a ClickListener3 and a QueueHolder or the casts throw
     * ClassCastException; the head of its queue is removed and returned.
     */
    public static Object pollQueue(ColorGradientDrawable colorGradientDrawable) {
        return ((QueueHolder) ((ClickListener3) colorGradientDrawable)).queue.poll();
    }

    public static final String capitalize(String str) {
        if (str.length() != 0) {
            char charAt = str.charAt(0);
            // '{' is the character after 'z', so only ASCII a to z are upper-cased: "abc" becomes
            // "Abc", while "Abc" and "été" come back unchanged. An empty string is returned as is.
            if ('a' <= charAt && charAt < '{') {
                char upperCase = Character.toUpperCase(charAt);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(upperCase);
                String substring = str.substring(1);
                sb2.append(substring);
                return sb2.toString();
            }
        }
        return str;
    }

    /**
     * Picks a charset in priority order: the given charset, then CharsetConstants.DEFAULT when
     * fallbackToDefault is set, then Cp437, and finally the platform default if Cp437 is
     * unavailable.
     */
    public static String decodeBytes(byte[] bytes, boolean fallbackToDefault, Charset charset) {
        if (charset != null) {
            return new String(bytes, charset);
        }

        if (fallbackToDefault) {
            return new String(bytes, CharsetConstants.DEFAULT);
        }

        try {
            return new String(bytes, "Cp437");
        } catch (UnsupportedEncodingException e) {
            // Ignore encoding errors
        }

        return new String(bytes);
    }

    /**
     * Puts "_" only between items: {"a", "b", "c"} gives "a_b_c", a single item gives itself, and
     * an empty array gives "".
     */
    public static String joinWithUnderscore(CharSequence[] strings) {
        StringBuilder result = new StringBuilder();

        if (strings.length > 0) {
            result.append(strings[0]);
            for (int i = 1; i < strings.length; i++) {
                result.append("_");
                result.append(strings[i]);
            }
        }

        return result.toString();
    }

    /**
     * Same lookup as resolveClass, but a classifier that is not a ClassDescriptor gives null.
     */
    public static final ClassDescriptor findClassDescriptor(EmptyNode emptyNode, ClassIdHolder classIdHolder) {
        ClassifierDescriptor classifier = resolveClass(emptyNode, classIdHolder);
        if (classifier instanceof ClassDescriptor) {
            return (ClassDescriptor) classifier;
        }
        return null;
    }

    /**
     * Prepends a ValueAnimator that animates from 0 to 0 for as long as the longest child, start
     * delay included, so the whole set lasts at least that long. Children with (delay 100,
     * duration 200) and (delay 0, duration 250) give max(300, 250) = 300. The caller's list is
     * changed in place by the insertion at index 0.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        long duration = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Animator animator = (Animator) arrayList.get(i);
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }
        Animator animatorOfInt = ValueAnimator.ofInt(0, 0);
        animatorOfInt.setDuration(duration);
        arrayList.add(0, animatorOfInt);
        animatorSet.playTogether(arrayList);
    }

    public static void dispatchWindowInsets(View view, WindowInsets windowInsets) {
        // the view tag holding its OnApplyWindowInsetsListener
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(2131428581);
        // A view without that tag is left untouched.
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    /**
     * Returns true when any network is connected or the device is in television UI mode. A failure
     * reading the UI mode only counts as not-TV, but a failure reading the networks returns false
     * even on a TV.
     */
    public static boolean isConnectedOrTv(Context context) {
        boolean isTv;
        try {
            isTv = ((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        } catch (Exception e) {
            isTv = false;
        }
        try {
            boolean connected = false;
            for (NetworkInfo networkInfo : ((ConnectivityManager) context.getSystemService("connectivity")).getAllNetworkInfo()) {
                // Once any entry is connected, later entries cannot reset the flag.
                connected = connected || networkInfo.isConnected();
            }
            return connected || isTv;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resolves a theme attribute to a color. A resource reference is looked up through the
     * context, otherwise the raw data of the TypedValue is used; when L3_2.B returns null,
     * defaultColor comes back.
     */
    public static int resolveColorAttr(Context context, int colorAttr, int defaultColor) {
        Integer num;
        TypedValue typedValueB = L3_2.B(colorAttr, context);
        if (typedValueB == null) {
            num = null;
        } else {
            int resourceId = typedValueB.resourceId;
            num = Integer.valueOf(resourceId != 0 ? context.getColor(resourceId) : typedValueB.data);
        }
        return num == null ? defaultColor : num.intValue();
    }

    /**
     * Chooses a reader by file name. A name ending in ".zip.001" gets a SplitZipReader over that
     * file plus the list from AppContextHolder.listSplitFiles. Any other name gets a
     * SingleZipReader on a read-only RandomAccessFile, which is opened here, so a missing file
     * throws IOException before any reader is returned.
     */
    public static BitmapGradientDrawable openZipStream(PostLayoutRunnable zipModel) throws IOException {
        if (zipModel.zipFile.getName().endsWith(".zip.001")) {
            File file = zipModel.zipFile;
            SplitZipReader splitZipReader = new SplitZipReader();
            splitZipReader.source = new SplitZipSource(file, AppContextHolder.listSplitFiles(file));
            return splitZipReader;
        } else {
            File file2 = zipModel.zipFile;
            boolean splitArchive = zipModel.splitArchive;
            int diskNumber = zipModel.endOfCentralDirectory.diskNumber;
            SingleZipReader singleZipReader = new SingleZipReader();
            // For a split archive, reading starts at the disk number from the
            // end-of-central-directory record, which is also stored as the last split; otherwise
            // it starts at 0. diskNumber 3 with splitArchive set gives a current and last split of
            // 3.
            singleZipReader.currentSplitNumber = 0;
            singleZipReader.singleByte = new byte[1];
            singleZipReader.randomAccessFile = new RandomAccessFile(file2, "r");
            singleZipReader.file = file2;
            singleZipReader.splitArchive = splitArchive;
            singleZipReader.lastSplitNumber = diskNumber;
            if (splitArchive) {
                singleZipReader.currentSplitNumber = diskNumber;
            }
            return singleZipReader;
        }
    }

    /**
     * Walks a class id down its name segments. The first segment is looked up in the package's
     * member scope and each later one in the member scope of the class found so far: for [Outer,
     * Inner], Outer comes from the package and Inner from Outer. Any missing step gives null. With
     * a single segment, a non-class classifier is returned as is; after that, every step must be a
     * ClassDescriptor.
     */
    public static final ClassifierDescriptor resolveClass(EmptyNode emptyNode, ClassIdHolder classIdHolder) {
        StringUtils2.check(emptyNode.getCapability(DescriptorFlags.ROOT));
        SignalNode signalNodeA = emptyNode.getPackage(classIdHolder.getPackageFqName());
        List<NameFactory> segments = classIdHolder.getRelativeClassName().segments.getSegments();
        NameFactory first = (NameFactory) ListUtils.first((List<? extends Object>) segments);
        LookupMode lookupMode = LookupMode.FROM_DESERIALIZATION;
        // The package node is cast to ResultsAdapter to reach its memberScope, and every lookup
        // here uses FROM_DESERIALIZATION.
        ClassifierDescriptor classifier = ((ResultsAdapter) signalNodeA).memberScope.getClassifier(first, lookupMode);
        if (classifier == null) {
            return null;
        }
        for (NameFactory name : segments.subList(1, segments.size())) {
            if (!(classifier instanceof ClassDescriptor)) {
                return null;
            }

            ClassifierDescriptor classifier2 = ((ClassDescriptor) classifier).getMemberScope().getClassifier(name, lookupMode);
            ClassDescriptor classDescriptor = classifier2 instanceof ClassDescriptor ? (ClassDescriptor) classifier2 : null;

            if (classDescriptor == null) {
                return null;
            }
            classifier = classDescriptor;
        }
        return classifier;
    }

    /**
     * Downloads urlString into outputPath and reports success. Gzip is requested only when the URL
     * has no ".zip", so archives arrive unaltered; a gzip-labelled response that fails to open as
     * gzip is read raw instead. One 301 or 302 is followed by hand through the Location header
     * with the same rules. The body is copied in 4096-byte chunks, and any exception is printed
     * and gives false.
     */
    public static boolean downloadFile(String urlString, String outputPath) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();

            if (!urlString.contains(".zip")) {
                connection.addRequestProperty("Accept-Encoding", "gzip, deflate");
            }
            connection.setUseCaches(false);
            connection.connect();

            String contentEncoding = connection.getContentEncoding();
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                try {
                    inputStream = new GZIPInputStream(connection.getInputStream());
                } catch (IOException e) {
                    inputStream = connection.getInputStream();
                }
            } else {
                inputStream = new BufferedInputStream(connection.getInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            // The status is read only after the first body stream has been opened, and that stream
            // is closed before the redirect's stream replaces it.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM ||
                    connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {

                inputStream.close();
                String redirectUrl = connection.getHeaderField("Location");
                URL redirect = new URL(redirectUrl);
                URLConnection redirectConnection = (HttpURLConnection) redirect.openConnection();

                // The ".zip" check uses the original URL, not the redirect target.
                if (!urlString.contains(".zip")) {
                    redirectConnection.addRequestProperty("Accept-Encoding", "gzip, deflate");
                }
                redirectConnection.setUseCaches(false);
                redirectConnection.connect();

                String contentEncoding = redirectConnection.getContentEncoding();
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    try {
                        inputStream = new GZIPInputStream(redirectConnection.getInputStream());
                    } catch (IOException gzipError) {
                        inputStream = redirectConnection.getInputStream();
                    }
                } else {
                    inputStream = new BufferedInputStream(redirectConnection.getInputStream());
                }
            }

            FileOutputStream outputStream = new FileOutputStream(outputPath);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // The input stream is closed only after a successful copy.
            inputStream.close();

            return true;
        } catch (Exception writeError) {
            writeError.printStackTrace();
        }

        return false;
    }


    /**
     * Finds the central directory entry whose name equals fileName exactly, with case counting. A
     * missing model, directory or header list, or a fileName rejected by AdIntentLauncher.isValid,
     * throws ZipException2 with the name in its message. An empty header list or no match returns
     * null, and headers whose own names fail isValid are skipped.
     */
    public static FileHeader findFileHeader(PostLayoutRunnable zipModel, String fileName) throws ZipException2 {
        if (zipModel == null) throw new ZipException2(StringUtils2.concat("zip model is null, cannot determine file header with exact match for fileName: ", fileName));
        if (!AdIntentLauncher.isValid(fileName)) throw new ZipException2(StringUtils2.concat("file name is null, cannot determine file header with exact match for fileName: ", fileName));

        ResourceAccessor centralDirectory = zipModel.centralDirectory;
        if (centralDirectory == null) throw new ZipException2(StringUtils2.concat("central directory is null, cannot determine file header with exact match for fileName: ", fileName));

        List<FileHeader> fileHeaders = centralDirectory.fileHeaders;
        if (fileHeaders == null) throw new ZipException2(StringUtils2.concat("file Headers are null, cannot determine file header with exact match for fileName: ", fileName));

        if (fileHeaders.size() == 0) return null;

        for (FileHeader header : zipModel.centralDirectory.fileHeaders) {
            if (AdIntentLauncher.isValid(header.fileName) && fileName.equals(header.fileName)) {
                return header;
            }
        }

        return null;
    }

    /**
     * Returns the class that resolveClass finds among existing descriptors. Otherwise it builds a
     * classifier source for the id with NoOpLookup and hands it to classResolver, so the fallback
     * result depends entirely on that resolver.
     */
    public static final ClassDescriptor findOrLoadClass(EmptyNode emptyNode, ClassIdHolder classIdHolder, ClassResolver classResolver) {
        ClassDescriptor classDescriptorFindClassDescriptor = findClassDescriptor(emptyNode, classIdHolder);
        if (classDescriptorFindClassDescriptor != null) {
            return classDescriptorFindClassDescriptor;
        }
        ClassifierSource classifierSourceCreateSource = VakitLoaderThread.createSource(NoOpLookup.INSTANCE, classIdHolder);
        return classResolver.resolve(classIdHolder, CityDetailFragment.wrap(new ScopeWrapper(classifierSourceCreateSource, ProviderHolder.INSTANCE)));
    }

    /**
     * Unwraps the type: an AbbreviatedType yields its expanded form and a SimpleType yields
     * itself; any other unwrapped node throws IllegalShapeException.
     */
    public static final SimpleType getExpandedType(KotlinType _this) {
        TypeNode typeNodeUnwrap = _this.unwrap();
        if (typeNodeUnwrap instanceof AbbreviatedType) {
            return ((AbbreviatedType) typeNodeUnwrap).expanded;
        }
        if (typeNodeUnwrap instanceof SimpleType) {
            return (SimpleType) typeNodeUnwrap;
        }
        throw new IllegalShapeException(0, 0);
    }

    /**
     * Works like resolveColorAttr but has no default. The view's context and canonical class name
     * go to L3_2.H, and the returned TypedValue is read directly, so it must not be null.
     */
    public static int resolveViewColor(int attributeResId, View view) {
        Context context = view.getContext();
        TypedValue typedValueH = L3_2.H(view.getContext(), attributeResId, view.getClass().getCanonicalName());
        int resourceId = typedValueH.resourceId;
        return resourceId != 0 ? context.getColor(resourceId) : typedValueH.data;
    }

    /**
     * With a backend set, the suffix is empty so that the backend plus a name forms the whole URL;
     * otherwise a fixed Base64 constant is decoded.
     */
    public static String getEncodedSuffix() {
        return backend() != null ? "" : new String(Base64.decode("LmV6YW52YWt0aXByby5jb20=", 8));
    }

    /**
     * The one setting that points the app at another backend, such as the stand-in in stubs/: the
     * system property app.backend (e.g. "http://127.0.0.1:8765"). While it is set, every host that
     * is built from getEncodedScheme/getEncodedPrefix + name + getEncodedSuffix becomes a first
     * path segment on it ("http://127.0.0.1:8765/service-azan/v3.0/times"); unset, the encoded hosts
     * stay as they are.
     */
    public static String backend() {
        String url = System.getProperty("app.backend");
        // An empty property counts as unset, and a trailing "/" is added to any value that is set.
        return url == null || url.isEmpty() ? null : url + "/";
    }

    /**
     * Same shape checks as getExpandedType, but an AbbreviatedType yields its abbreviation.
     */
    public static final SimpleType getAbbreviatedType(KotlinType _this) {
        TypeNode typeNodeUnwrap = _this.unwrap();
        if (typeNodeUnwrap instanceof AbbreviatedType) {
            return ((AbbreviatedType) typeNodeUnwrap).abbreviation;
        }
        if (typeNodeUnwrap instanceof SimpleType) {
            return (SimpleType) typeNodeUnwrap;
        }
        throw new IllegalShapeException(0, 0);
    }

    public static void setIntegerIfValid(MediaFormat mediaFormat, String key, int value) {
        // -1 marks an absent value, so the key is left unset rather than stored as -1.
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    /**
     * '[' is the character after 'Z', so only ASCII A to Z count; index must lie inside the string
     * or charAt throws.
     */
    public static final boolean isUpperCaseAt(int index, String string) {
        char ch = string.charAt(index);
        return 'A' <= ch && ch < '[';
    }

    /**
     * Decoded from a fixed Base64 constant on every call and, unlike the scheme, prefix and
     * suffix, unaffected by backend().
     */
    public static String getEncodedPath() {
        return new String(Base64.decode("L2hpa21ldG5hbWUv", 8));
    }

    /**
     * Each byte array is wrapped in its own buffer and stored under a key that TimeUtil.indexedKey
     * builds from "csd-" and the array's position, in list order.
     */
    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(TimeUtil.indexedKey("csd-", i), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    /**
     * Sums the entry sizes. The data descriptor's size is used when it is
     * positive, otherwise the header's own size. Sizes (0, 40) and header sizes (25, 99) give 25 +
     * 40 = 65.
     */
    public static long sumEntrySizes(List list) {
        // Every element must be a FileHeader or the cast throws ClassCastException.
        long total = 0;
        for (Object filterItem : list) {
            ZipEntryBase localFileHeader = (FileHeader) filterItem;
            DataDescriptor dataDescriptor = localFileHeader.dataDescriptor;
            long size;
            if (dataDescriptor == null || (size = dataDescriptor.size) <= 0) {
                size = localFileHeader.size;
            }
            total += size;
        }
        return total;
    }

    /**
     * With a backend set, the backend URL takes the place of the scheme, so the host name that
     * follows becomes its first path segment.
     */
    public static String getEncodedPrefix() {
        if (backend() != null) return backend();
        return new String(Base64.decode("aHR0cDovLw==", 8));
    }

    /**
     * Lowers only ASCII A to Z and keeps every other character: "ÄBc" gives "Äbc".
     */
    public static final String toLowerAscii(String string) {
        StringBuilder stringBuilder = new StringBuilder(string.length());
        for (int index = 0; index < string.length(); index++) {
            char ch = string.charAt(index);
            if ('A' <= ch && ch < '[') {
                ch = Character.toLowerCase(ch);
            }
            stringBuilder.append(ch);
        }
        return stringBuilder.toString();
    }

    /**
     * Same backend rule as getEncodedPrefix but with a different decoded constant; the media and
     * download URLs are built on this one.
     */
    public static String getEncodedScheme() {
        if (backend() != null) return backend();
        return new String(Base64.decode("aHR0cHM6Ly8=", 8));
    }

    /**
     * Joins scheme, a decoded host name and suffix; with app.backend set, the result is the
     * backend URL followed by that name.
     */
    public static String getEncodedDownloadUrl() {
        return getEncodedScheme() + new String(Base64.decode("ZG93bmxvYWQ=", 8)) + getEncodedSuffix();
    }

    /**
     * Computes relative luminance with sRGB linearization and treats the color as light when that
     * exceeds 0.5. Alpha plays no part, except that the int 0 returns false straight away. White
     * gives 1.0 and is light; gray with 128 in each channel gives about 0.216 and is not.
     */
    public static boolean isLightColor(int color) {
        if (color == 0) {
            return false;
        }
        ThreadLocal threadLocal = ColorMath.xyzCache;
        // The XYZ array is reused per thread through ColorMath.xyzCache. X and Z are filled in,
        // but only Y decides the result.
        double[] xyz = (double[]) threadLocal.get();
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }
        int iRed = Color.red(color);
        int iGreen = Color.green(color);
        int iBlue = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double red = iRed / 255.0d;
        // Channel values below 0.04045 use the linear segment c / 12.92, and the rest use ((c +
        // 0.055) / 1.055) raised to 2.4.
        double dPow = red < 0.04045d ? red / 12.92d : Math.pow((red + 0.055d) / 1.055d, 2.4d);
        double green = iGreen / 255.0d;
        double dPow2 = green < 0.04045d ? green / 12.92d : Math.pow((green + 0.055d) / 1.055d, 2.4d);
        double blue = iBlue / 255.0d;
        double dPow3 = blue < 0.04045d ? blue / 12.92d : Math.pow((blue + 0.055d) / 1.055d, 2.4d);
        xyz[0] = ((dPow3 * 0.1805d) + ((dPow2 * 0.3576d) + (dPow * 0.4124d))) * 100.0d;
        double luminance = ((dPow3 * 0.0722d) + ((dPow2 * 0.7152d) + (dPow * 0.2126d))) * 100.0d;
        xyz[1] = luminance;
        xyz[2] = ((dPow3 * 0.9505d) + ((dPow2 * 0.1192d) + (dPow * 0.0193d))) * 100.0d;
        return luminance / 100.0d > 0.5d;
    }

    /**
     * With a backend set, only the scheme is replaced and the suffix drops out, leaving the
     * backend URL plus the decoded segment.
     */
    public static String getEncodedMediaUrl() {
        return getEncodedScheme() + getEncodedSegment() + getEncodedSuffix();
    }

    /**
     * The alpha of overlayColor is scaled by overlayAlpha and rounded before blending. For example, 255 * 0.5 =
     * 127.5 becomes 128.
     */
    public static int blendColorWithAlpha(float overlayAlpha, int backgroundColor, int overlayColor) {
        return ColorMath.blend(ColorMath.withAlpha(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor);
    }

    // The host getters under the names the media, download and masjid screens use.
    public static String getBaseUrl() { return getEncodedMediaUrl(); }
    public static String getImageHost() { return getEncodedMediaUrl(); }
    public static String getImagePath() { return getEncodedPath(); }
    public static String getThumbnailBaseUrl() { return getEncodedMediaUrl(); }
    public static String getServerProtocol() { return getEncodedScheme(); }
    public static String getServerHost() { return getEncodedSegment(); }
    public static String getServerPath() { return getEncodedSuffix(); }
    public static String getServerUrl() { return getEncodedDownloadUrl(); }
    public static String getDownloadUrl() { return getEncodedDownloadUrl(); }
    /**
     * The three connectivity aliases all use isConnectedOrTv, so a television counts as online for
     * each of them.
     */
    public static boolean isOnline(Context context) { return isConnectedOrTv(context); }
    public static boolean isConnected(Context context) { return isConnectedOrTv(context); }
    public static boolean isNetworkAvailable(Context context) { return isConnectedOrTv(context); }

    /**
     * Decoded from a fixed Base64 constant on every call.
     */
    public static String getEncodedSegment() {
        return new String(Base64.decode("bXVsdGltZWRpYQ==", 8));
    }

    /**
     * Reports whether the connection is fast. Television UI mode counts as fast. Networks are
     * checked in the order the system lists them: a connected "WIFI" entry returns true, and a
     * connected "MOBILE" entry returns true for type 1, or for type 0 with one of the listed
     * subtypes. Disconnected mobile entries and other type names are passed over. Unlike the
     * UI-mode read, an exception from the connectivity service is not caught here.
     */
    public static boolean hasFastConnection(Context context) {
        try {
            if (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                return true;
            }
        } catch (Exception unused) {
        }
        for (NetworkInfo networkInfo : ((ConnectivityManager) context.getSystemService("connectivity")).getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            } else if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected()) {
                    int type = networkInfo.getType();
                    int subtype = networkInfo.getSubtype();
                    if (type == 1) {
                        return true;
                    }
                    if (type == 0) {
                        if (subtype != 12 && subtype != 14 && subtype != 5 && subtype != 6 && subtype != 8 && subtype != 9 && subtype != 10 && subtype != 3 && subtype != 15 && subtype != 13 && subtype != 20 && subtype != 18) {
                        } else {
                            return true;
                        }
                    }
                    // a connected mobile network that is not fast ends the search
                    return false;
                } else {
                    continue;
                }
            }
        }
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        try {
            // Any nonzero "location_mode" counts as enabled; a missing setting is printed and
            // gives false.
            if (Settings.Secure.getInt(context.getContentResolver(), "location_mode") != 0) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends body with POST as JSON and returns the response as text. The XApiKey header is a
     * decoded Base64 constant with userIdentifier appended. A 200 gives the body, gunzipped when
     * labelled gzip, or "true" when there is no stream. A 204 or any other code below 500 gives
     * "", and codes of 500 and above give the error body: 404 gives "", 503 gives the error text.
     * Any exception gives "-99".
     */
    public static String postChatMessage(String body, String userIdentifier) {
        HttpURLConnection connection = null;
        InputStream responseStream = null;
        String responseText = "";

        try {
            // With app.backend set, the assistant host is its "ai" segment too.
            URL endpoint = new URL(backend() != null ? backend() + "ai/chat" : "https://ai.app.example/chat");
            connection = (HttpURLConnection) endpoint.openConnection();

            String rawKey = new String(Base64.decode("TUBhdmlheQ==".getBytes(), Base64.DEFAULT));
            String apiKey = rawKey + userIdentifier;

            connection.addRequestProperty("Cache-Control", "no-cache");
            connection.addRequestProperty("Accept-Encoding", "gzip, deflate");
            connection.addRequestProperty("XApiKey", apiKey);
            connection.addRequestProperty("Accept", "application/json");
            connection.addRequestProperty("Content-type", "application/json");
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);

            // Opening the output stream starts the request, so connect() is called only when there
            // is no body; an SSL error there is printed and execution goes on to getResponseCode.
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = new BufferedOutputStream(connection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
                writer.write(body);
                writer.flush();
                writer.close();
                out.close();
            } else {
                try {
                    connection.connect();
                } catch (SSLException sslError) {
                    sslError.printStackTrace();
                }
            }

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                responseText = "true";

                String contentEncoding = connection.getContentEncoding();
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    try {
                        responseStream = new GZIPInputStream(connection.getInputStream());
                    } catch (IOException e) {
                        responseStream = connection.getInputStream();
                    }
                } else {
                    responseStream = connection.getInputStream();
                }

                if (responseStream != null) {
                    responseText = PrayerService.readStream(responseStream);
                }

            } else if (responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode < 500) {
                responseText = "";
            } else {
                String contentEncoding = connection.getContentEncoding();
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    try {
                        responseStream = new GZIPInputStream(connection.getErrorStream());
                    } catch (IOException e) {
                        responseStream = connection.getErrorStream();
                    }
                } else {
                    responseStream = connection.getErrorStream();
                }

                responseText = PrayerService.readStream(responseStream);
            }

            // disconnect is reached only when no exception was thrown.
            connection.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
            responseText = "-99";
        }

        return responseText;
    }

    /**
     * Fetches urlString and returns its body as trimmed text, or "0" on failure. Spaces become %20
     * first, and connecting may wait up to 10 seconds. Lines are joined with "\n" before trimming,
     * so a body "a\nb\n" gives "a\nb". A read error partway through is printed and the lines read
     * so far are kept.
     */
    public static String fetchUrlText(String urlString) {
        BufferedReader reader = null;
        String result = "0";

        try {
            urlString = urlString.replace(" ", "%20");
            URL url = new URL(urlString);
            HttpURLConnection connection;

            connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            // The body stream is opened before the status check; on a 301 or 302, one Location hop
            // is followed with a new reader, and the redirect connection gets no timeout.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM ||
                    connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                String redirectUrl = connection.getHeaderField("Location");
                URL redirectedUrl = new URL(redirectUrl);
                URLConnection redirectedConnection = (HttpURLConnection) redirectedUrl.openConnection();
                reader.close();
                reader = new BufferedReader(new InputStreamReader(redirectedConnection.getInputStream()));
            }

            StringBuilder buffer = new StringBuilder();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // result keeps "0" unless reading gets this far.
            result = buffer.toString().trim();
            try {
                reader.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                reader.close();
            } catch (Exception closeError) {
                e.printStackTrace();
            }
            result = "0";
        }

        return result;
    }
}
