/*
 * Collects unrelated helpers around one mutable string field, countryCode, which each role reads
 * or overwrites in turn. It is a country code from system properties, locale or SIM, a package
 * prefix for matching SSL sockets, the root of a per-component cache directory, the error text of
 * a one-time report, the User-Agent for URL pings and the string sent in a remote service call.
 * The read and detect methods overwrite the field, so calling one changes what every other method
 * sees afterwards. Static helpers parse a codec string from a bit stream, delete directory trees
 * and parse a protobuf config, rethrowing any failure unchecked.
 */
package app.region;

import app.backup.VersionChecker;
import app.buffer.ChunkBuffer;
import app.click.ClickHelper;
import com.google.android.gms.common.internal.GmsClient;
import app.gms.RequestContext;
import app.gms.ResultCallback2;
import app.gms.ServiceBinder;
import app.gms.ServiceConstants;
import app.gms.ServiceProxy;
import app.io.StringUtils2;
import app.log.Logger2;
import app.media.BitReader;
import app.network2.ProtoEntry;
import app.network2.ProtoError;
import app.network2.ProtoException;
import app.network2.ProtoField;
import app.network2.ProtoFactory;
import app.network2.ProtoMessage;
import app.network2.ProtoParser;
import app.network2.ProtoRegistry;
import app.network2.ProtoSerializable;
import app.platform.ClassSocketAdapter;
import app.platform.ConscryptProvider;
import app.platform.SocketAdapter;
import app.report.ReportBuilder;
import app.report2.EventBuilder;
import app.service.ServiceInterface;
import app.settings.ConfigManager;
import app.sqlite.Event;
import app.support.GeneralUtils;
import app.tasks.CompletionSource;
import app.text.ArabicTextUtil;
import app.util.ReportFlags;
import app.util2.SdkUtils;

import ads.remote.ServiceLocator;
import ads.util.AdLogger;
import ads.util.NetworkConfig;
import ads.util.PingResult;
import ads.util.RequestGuard;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.util.ClientLibraryUtils;
import com.google.android.gms.iid.I_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Locale;

import javax.net.ssl.SSLSocket;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegionDetector implements ServiceInterface, ConscryptProvider, EventBuilder, RemoteCall, ProtoSerializable {
    public static RegionDetector instance;
    /**
     * Shared by every role of this class, so its meaning depends on which constructor or read
     * method last set it.
     */
    public String countryCode;

    public RegionDetector() {
        // With this default value, isSupported matches socket classes in this package and
        // getProviderName returns it.
        this.countryCode = "com.google.android.gms.org.conscrypt";
    }

    /**
     * The request context is not kept; only the value is stored.
     */
    public RegionDetector(RequestContext requestContext, String value) {
        this.countryCode = value;
    }

    public RegionDetector(String value) {
        this.countryCode = value;
    }

    /**
     * Leaves countryCode null, so pingUrl then sends no User-Agent header and getComponentDir
     * starts with the text "null".
     */
    public RegionDetector(int i) {
    }

    // Builds a codec string from the profile and level bytes
    public static RegionDetector parseCodec(BitReader bitReader) {
        // The first two bytes are skipped unread, so the reader must be positioned two bytes
        // before the profile byte.
        bitReader.skipBytes(2);
        int firstByte = bitReader.readUnsignedByte();
        int profile = firstByte >> 1;
        int secondByte = bitReader.readUnsignedByte();
        // The level is the low bit of the first byte, shifted up five, joined to the top five bits
        // of the second byte. For example, bytes 0x10 and 0x30 give profile 8 and level 6.
        int level = ((firstByte & 1) << 5) | ((secondByte >> 3) & 31);
        String str = "avc3";
        // Profiles 4, 5 and 7 give "dvhe", 8 gives "hev1", 9 keeps "avc3", and any other profile
        // returns null.
        if (profile == 4 || profile == 5 || profile == 7) {
            str = "dvhe";
        } else if (profile == 8) {
            str = "hev1";
        } else if (profile != 9) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(".0");
        sb.append(profile);
        // Levels below 10 get a leading zero. Profile 8 at level 6 builds "hev1.08" and passes
        // ".0" with 6.
        String separator = level >= 10 ? "." : ".0";
        return new RegionDetector(StringUtils2.appendLevel(sb, separator, level));
    }

    public static boolean deleteRecursively(File file) {
        File[] listFiles;
        // An empty directory, a plain file, a missing path or one that cannot be listed returns
        // false and is left in place.
        if (!file.exists() || !file.isDirectory() || (listFiles = file.listFiles()) == null || listFiles.length == 0) {
            return false;
        }
        for (File child : listFiles) {
            if (child.isFile()) {
                // A file that cannot be deleted is skipped, and the loop moves on to the next
                // child.
                if (!child.delete()) {
                    child.getName();
                }
            } else if (child.isDirectory()) {
                // The result for a subdirectory is ignored; if anything inside it remains, the
                // delete of the parent below fails and returns false.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static final void processConfig(byte[] data) {
        try {
            ProtoMessage protoMessage = ProtoMessage.DEFAULT_INSTANCE;
            ProtoRegistry protoRegistry = ProtoRegistry.EMPTY;
            ProtoFactory protoFactory = ProtoFactory.INSTANCE;
            // Parses with the empty extension registry, so extension fields are not resolved.
            ProtoMessage parsed = (ProtoMessage) ProtoParser.parsePartialFrom(protoMessage, data, data.length, ProtoRegistry.EMPTY);
            // A message that is not fully initialized skips the loop and reaches the
            // ProtoException below.
            if (parsed == null || ProtoParser.isInitialized(parsed, true)) {
                Iterator it = parsed.entries.iterator();
                while (it.hasNext()) {
                    ProtoEntry protoEntry = (ProtoEntry) it.next();
                    // Maps the entry's raw type value to its metric name
                    String name;
                    // For example, typeValue 4 gives "INIT_TOTAL", and any value outside 0 to 40
                    // gives "UNRECOGNIZED".
                    switch (protoEntry.typeValue) {
                        case 0:
                            name = "UNKNOWN";
                            break;
                        case 1:
                            name = "INIT_NATIVE";
                            break;
                        case 2:
                            name = "INIT_NETWORK";
                            break;
                        case 3:
                            name = "INIT_JS";
                            break;
                        case 4:
                            name = "INIT_TOTAL";
                            break;
                        case 5:
                            name = "EXECUTE_NATIVE";
                            break;
                        case 6:
                            name = "EXECUTE_JS";
                            break;
                        case 7:
                            name = "EXECUTE_TOTAL";
                            break;
                        case 8:
                            name = "CHALLENGE_ACCOUNT_NATIVE";
                            break;
                        case 9:
                            name = "CHALLENGE_ACCOUNT_JS";
                            break;
                        case 10:
                            name = "CHALLENGE_ACCOUNT_TOTAL";
                            break;
                        case 11:
                            name = "VERIFY_PIN_NATIVE";
                            break;
                        case 12:
                            name = "VERIFY_PIN_JS";
                            break;
                        case 13:
                            name = "VERIFY_PIN_TOTAL";
                            break;
                        case 14:
                            name = "RUN_PROGRAM";
                            break;
                        case 15:
                            name = "FETCH_ALLOWLIST";
                            break;
                        case 16:
                            name = "JS_LOAD";
                            break;
                        case 17:
                            name = "WEB_VIEW_RELOAD_JS";
                            break;
                        case 18:
                            name = "INIT_NETWORK_MRI_ACTION";
                            break;
                        case 19:
                            name = "INIT_DOWNLOAD_JS";
                            break;
                        case 20:
                            name = "VALIDATE_INPUT";
                            break;
                        case 21:
                            name = "DOWNLOAD_JS";
                            break;
                        case 22:
                            name = "SAVE_CACHE_JS";
                            break;
                        case 23:
                            name = "LOAD_CACHE_JS";
                            break;
                        case 24:
                            name = "LOAD_WEBVIEW";
                            break;
                        case 25:
                            name = "COLLECT_SIGNALS";
                            break;
                        case 26:
                            name = "FETCH_TOKEN";
                            break;
                        case 27:
                            name = "POST_EXECUTE";
                            break;
                        case 28:
                            name = "SIGNAL_MANAGER_INITIALIZATION";
                            break;
                        case 29:
                            name = "SIGNAL_MANAGER_COLLECT_SIGNALS";
                            break;
                        case 30:
                            name = "WEBVIEW_ENGINE_INITIALIATION";
                            break;
                        case 31:
                            name = "WEBVIEW_ENGINE_SIGNAL_COLLECTION";
                            break;
                        case 32:
                            name = "NATIVE_ENGINE_INITIALIZATION";
                            break;
                        case 33:
                            name = "NATIVE_ENGINE_SIGNAL_COLLECTION";
                            break;
                        case 34:
                            name = "NATIVE_SIGNAL_INITIALIZATION";
                            break;
                        case 35:
                            name = "NATIVE_SIGNAL_COLLECTION";
                            break;
                        case 36:
                            name = "PIA_WARMUP";
                            break;
                        case 37:
                            name = "GMSCORE_ENGINE_INITIALIZATION";
                            break;
                        case 38:
                            name = "GMSCORE_ENGINE_SIGNAL_COLLECTION";
                            break;
                        case 39:
                            name = "INIT_ATTEMPT";
                            break;
                        case 40:
                            name = "WEBVIEW_INITIALIZATION";
                            break;
                        default:
                            name = "UNRECOGNIZED";
                            break;
                    }
                    // Only the two TOTAL metrics with bit 2 set in presenceBits read the field,
                    // falling back to the default instance when it is null.
                    if (I_2.O(new String[]{"INIT_TOTAL", "EXECUTE_TOTAL"}).contains(name) && (protoEntry.presenceBits & 2) != 0) {
                        ProtoField protoField = protoEntry.field;
                        if (protoField == null) {
                            protoField = ProtoField.DEFAULT_INSTANCE;
                        }
                        if (protoField == null) {
                            protoField = ProtoField.DEFAULT_INSTANCE;
                        }
                    }
                }
                return;
            }
            throw new ProtoException(new ProtoError().getMessage());
        } catch (Throwable t) {
            // Every failure, checked or not, leaves through rethrow, so callers see the original
            // exception type even though none is declared.
            throw rethrow(t);
        }
    }

    public final boolean isSupported(SSLSocket socket) {
        // The trailing dot needs a further package segment. With the default prefix, a class
        // directly inside that package matches, but a class named after the prefix without the dot
        // does not.
        return socket.getClass().getName().startsWith(this.countryCode + ".");
    }

    public final SocketAdapter buildAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class<?> socketClass = socket.getClass();
        Class<?> current = socketClass;
        // Walks up the class chain by simple name until a class called OpenSSLSocketImpl is found,
        // so subclasses of it are accepted.
        while (!ClickHelper.areEqual(current.getSimpleName(), "OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                // Reached when the chain runs past Object without a match.
                throw new AssertionError(StringUtils2.concatWithClass("No OpenSSLSocketImpl superclass of socket of type ", socketClass));
            }
        }
        return new ClassSocketAdapter(current);
    }

    public final ReportBuilder build() throws JSONException {
        // Returns null once anything has reported in this process or when the config is disabled.
        // The flag is set before the report is built, so at most one report is ever returned.
        if (ReportFlags.reported || !ConfigManager.getInstance().isEnabled()) {
            return null;
        }
        ReportFlags.reported = true;
        JSONObject json = new JSONObject();
        // The current countryCode value is sent as the error text.
        json.put("error", this.countryCode);
        ReportBuilder builder = ReportBuilder.create();
        builder.method = "reportMultiLog";
        builder.params = json.toString();
        return builder;
    }

    public final void handleEvent(Event event) {

    }

    public final String getComponentDir(String component) {
        // The method call binds tighter than +, so only the literal has "component" replaced and
        // countryCode is then put in front. Root "/data" with component "abc" gives
        // "/data/hms/abc/".
        return this.countryCode + "/hms/component/".replace("component", component);
    }

    public final void writeCacheFile(String component, String content) {
        File file = new File(getComponentDir(component));
        File cacheFile = new File(getComponentDir(component), "hianalytics_".concat(component));
        if (!file.exists()) {
            // The mkdirs result is not checked; if the directory cannot be made, the file creation
            // below fails and the method returns without writing.
            file.mkdirs();
        }
        if (!cacheFile.exists()) {
            try {
                // A file that cannot be created, whether it returns false or throws, ends the call
                // silently with nothing written.
                if (!cacheFile.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
        }
        // Reached only when the cache file already existed or was just created.
        SdkUtils.writeStringToFile(cacheFile, content);
    }

    /**
     * Returns the file text as UTF-8. A missing file gets a fresh random token, kept in the file
     * when it can be created. An empty file gives the empty string, and so does a read error.
     */
    public final String loadOrCreateToken(String component) {
        File file = new File(getComponentDir(component), "hianalytics_".concat(component));
        if (!file.exists()) {
            boolean created;
            try {
                created = file.createNewFile();
            } catch (IOException e) {
                created = false;
            }
            // A newly created file gets a fresh random token, and so does one that could not be
            // created (the token is then not kept)
            String randomEncodedString = GeneralUtils.randomEncodedString(128);
            if (created) {
                SdkUtils.writeStringToFile(file, randomEncodedString);
            }
            return randomEncodedString;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ChunkBuffer chunkBuffer = new ChunkBuffer();
            // The file is read in 1024-byte chunks into a growing buffer, so files of any length
            // are read whole.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read != -1) {
                    chunkBuffer.append(read, buffer);
                } else if (chunkBuffer.size == 0) {
                    SdkUtils.closeQuietly(fileInputStream);
                    return "";
                } else {
                    String token = new String(chunkBuffer.toByteArray(), "UTF-8");
                    SdkUtils.closeQuietly(fileInputStream);
                    return token;
                }
            }
        } catch (IOException e) {
        } catch (Throwable t) {
            SdkUtils.closeQuietly(fileInputStream);
            // Any other throwable still closes the stream before it propagates.
            throw t;
        }
        SdkUtils.closeQuietly(fileInputStream);
        return "";
    }

    public final void detectCountryEmui() {
        String str;
        // A non-empty EMUI version property picks the EMUI branch; otherwise the Android version
        // decides.
        if (!ArabicTextUtil.getProperty("ro.build.version.emui", "").isEmpty()) {
            if (VersionChecker.isEmui9OrHigher()) {
                readCountryFromLocale();
                str = "EMUI 9.0 upper System, get countryCode form Locale.getDefault().getCountry()";
            } else {
                readCountryFromProp();
                str = "EMUI 9.0 lower System, get countryCode form ro.product.locale.region or locale";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || Build.VERSION.RELEASE.charAt(0) >= '9') {
            readCountryFromLocale();
            str = "other Android 9.0 upper\uff0c get countryCode form Locale.getDefault().getCountry()";
        } else {
            readCountryFromProp();
            str = "other Android 9.0 lower, get countryCode form ro.product.locale.region or locale";
        }
        Logger2.log(str, "CountryCodeBean", 4);
    }

    public void readCountryFromProp() {
        // The lookup default "UNKNOWN" has no dash, so when the property is absent the fallback
        // below leaves the value as "UNKNOWN".
        this.countryCode = ArabicTextUtil.getProperty("ro.product.locale.region", "UNKNOWN");
        Logger2.log("countryCode by ro.product.locale.region is: " + this.countryCode, "CountryCodeBean", 4);
        if (TextUtils.isEmpty(this.countryCode) || "UNKNOWN".equals(this.countryCode)) {
            String locale = ArabicTextUtil.getProperty("ro.product.locale", "UNKNOWN");
            if (!TextUtils.isEmpty(locale)) {
                // Keeps the text after the last dash, so "zh-Hans-CN" gives "CN".
                int lastIndexOf = locale.lastIndexOf("-");
                if (lastIndexOf != -1) {
                    this.countryCode = locale.substring(lastIndexOf + 1);
                    StringBuilder sb = new StringBuilder("countryCode by ro.product.locale is: ");
                    sb.append(this.countryCode);
                    Logger2.log(sb.toString(), "CountryCodeBean", 4);
                }
            }
        }
        // Any result other than "cn" in either case becomes "UNKNOWN". For example, "en-US" gives
        // "US", which is then replaced.
        if (!"cn".equalsIgnoreCase(this.countryCode)) {
            this.countryCode = "UNKNOWN";
        }
    }

    public final void readCountryFromLocale() {
        this.countryCode = Locale.getDefault().getCountry();
        StringBuilder sb = new StringBuilder("countryCode by system's region setting is: ");
        sb.append(this.countryCode);
        Logger2.log(sb.toString(), "CountryCodeBean", 4);
        // Locale.getCountry returns the empty string when the locale has no country, and that maps
        // to "UNKNOWN". The case of the code is left as the locale reports it.
        if (TextUtils.isEmpty(this.countryCode)) {
            this.countryCode = "UNKNOWN";
        }
    }

    public final void readCountryFromSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
        // Without a TelephonyManager, countryCode keeps its earlier value, but it still passes the
        // length check below.
        if (telephonyManager != null) {
            this.countryCode = telephonyManager.getSimCountryIso();
            StringBuilder sb = new StringBuilder("countryCode by SimCountryIso is: ");
            sb.append(this.countryCode);
            Logger2.log(sb.toString(), "CountryCodeBean", 4);
        }
        String code = this.countryCode;
        // Only two-letter codes survive, so an empty SIM ISO or a null becomes "UNKNOWN".
        if (code == null || code.length() != 2) {
            this.countryCode = "UNKNOWN";
        }
    }

    public final void readCountryFromHwProp() {
        this.countryCode = ArabicTextUtil.getProperty("ro.hw.country", "UNKNOWN");
        Logger2.log("countryCode by ro.hw.country is: " + this.countryCode, "CountryCodeBean", 4);
        // "eu" and "la" are treated as non-country values and end the method as "UNKNOWN".
        if ("eu".equalsIgnoreCase(this.countryCode) || "la".equalsIgnoreCase(this.countryCode)) {
            this.countryCode = "UNKNOWN";
            return;
        }
        if ("uk".equalsIgnoreCase(this.countryCode)) {
            Logger2.log("special country of UK to map GB.", "CountryCodeBean", 4);
            // "UK" in any case becomes "gb", which then passes the two-letter check.
            this.countryCode = "gb";
        }
        String code = this.countryCode;
        // For example, "CHN" fails this check and becomes "UNKNOWN".
        if (code == null || code.length() != 2) {
            this.countryCode = "UNKNOWN";
        }
    }

    public final PingResult pingUrl(String url) {
        // Stays PERMANENT_FAILURE unless a branch below changes it. URL parse errors and non-2xx
        // codes other than 502 keep it, so a 404 or a 503 is permanent.
        PingResult result = PingResult.PERMANENT_FAILURE;
        int responseCode;
        try {
            if (ClientLibraryUtils.isPackageSide()) {
                // The traffic tag is set only on the package side and is cleared in the outer
                // finally under the same check.
                TrafficStats.setThreadStatsTag(263);
            }
            AdLogger.info("Pinging URL: " + url);

            HttpURLConnection connection = (HttpURLConnection) new URI(url).toURL().openConnection();
            try {
                NetworkConfig config = ServiceLocator.instance.networkConfig;
                // The current countryCode is sent as the User-Agent; a null value omits the
                // header.
                String userAgent = countryCode;
                connection.setConnectTimeout(60000);
                connection.setInstanceFollowRedirects(true);
                connection.setReadTimeout(60000);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                connection.setUseCaches(false);


                new RequestGuard();
                // The guard check runs both before and after the blocking getResponseCode call.
                RequestGuard.check();
                responseCode = connection.getResponseCode();
                RequestGuard.check();

                if (responseCode >= 200 && responseCode < 300) {
                    result = PingResult.SUCCESS;
                } else {
                    AdLogger.warn("Received non-success response code " + responseCode + " from pinging URL: " + url);
                    // Only 502 is retriable among non-success codes.
                    if (responseCode == 502) {
                        result = PingResult.RETRIABLE_FAILURE;
                    }
                }
            } finally {
                // Disconnects whether the request succeeded, failed or threw.
                connection.disconnect();
            }
        } catch (IndexOutOfBoundsException | URISyntaxException e) {
            AdLogger.warn("Error while parsing ping URL: " + url + ". " + e.getMessage());
        } catch (IOException | RuntimeException e) {
            AdLogger.warn("Error while pinging URL: " + url + ". " + e.getMessage());
            // Network and runtime errors during the request are treated as retriable.
            result = PingResult.RETRIABLE_FAILURE;
        } finally {
            if (ClientLibraryUtils.isPackageSide()) {
                TrafficStats.clearThreadStatsTag();
            }
        }
        return result;
    }


    public final void accept(Object clientObject, Object sourceObject) throws android.os.RemoteException {
        // The client and source arrive untyped and must be a GmsClient and a CompletionSource, or
        // the casts throw ClassCastException.
        BaseGmsClient client = (GmsClient) clientObject;
        CompletionSource completionSource = (CompletionSource) sourceObject;
        // The callback wraps the completion source, so the service reply completes that task.
        ResultCallback2 resultCallback2 = new ResultCallback2(completionSource);
        ServiceProxy service = (ServiceBinder) client.getService();
        // Throws NullPointerException right away if getService returned null, before any parcel is
        // taken.
        service.getClass();
        Parcel parcel = ServiceProxy.obtainParcel();
        // Parcel data is read in the order it is written, so the string must come before the
        // callback binder.
        parcel.writeString(this.countryCode);
        int i = ServiceConstants.FLAGS;
        parcel.writeStrongBinder(resultCallback2);
        // Sends transaction code 5 with the parcel built above.
        service.transact(5, parcel);
    }

    public String getProviderName() {
        // Returns whatever countryCode holds; for a default-built instance that is the provider
        // package.
        return this.countryCode;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, and T is inferred as an unchecked type at the call site,
        // so the original throwable propagates unchanged. The return type lets callers write
        // "throw rethrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
