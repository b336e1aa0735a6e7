package app.network2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import app.network2.C3_2;
import app.network2.D3_2;
import app.network2.F2_2;
import app.network2.J2_2;
import app.network2.p3_2;
import app.network2.q3_2;

public final class NetworkEventReport {
    public static DeviceInfo cachedDeviceInfo;
    public final int eventType;
    public final String appId;
    public final int sourceType;
    public final String sessionId;
    public final String eventName;
    public final String extras;
    public final Marker2 reporter;
    public final Context context;
    public final Integer sampleRate;
    public final long startTimeMillis;

    public NetworkEventReport(int eventType, String appId, int sourceType, String sessionId, String eventName,
            String extras, Marker2 reporter, Context context, Integer sampleRate) {
        this.eventType = eventType;
        this.appId = appId;
        this.sourceType = sourceType;
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.extras = extras;
        this.reporter = reporter;
        this.context = context;
        this.sampleRate = sampleRate;
        long currentTimeMillis = System.currentTimeMillis();
        C3_2 formatHolder = D3_2.A;
        long seconds = currentTimeMillis / 1000L;
        if (seconds < -62135596800L || seconds > 253402300799L) {
            String message = G.a_2.d("Timestamp is not valid. Input seconds is too large. Seconds (", seconds,
                    ") must be in range [-62,135,596,800, +253,402,300,799]. ");
            throw new IllegalArgumentException(message);
        }
        int nanos = (int) (currentTimeMillis % 1000L * 1000000L);
        // Normalizes the nanos into [0, 1e9), carrying the overflow into the seconds.
        if (nanos <= -1000000000 || nanos >= 1000000000) {
            long carry = nanos / 1000000000;
            long adjusted = seconds + carry;
            Qa.A_2.k((seconds ^ carry) < 0L | (seconds ^ adjusted) >= 0L, "checkedAdd", seconds, carry);
            nanos %= 1000000000;
            seconds = adjusted;
        }
        if (nanos < 0) {
            nanos += 1000000000;
            long adjusted = -1L + seconds;
            Qa.A_2.k((seconds ^ adjusted) >= 0L | (1L ^ seconds) >= 0L, "checkedSubtract", seconds, 1L);
            seconds = adjusted;
        }
        // Builds and formats a timestamp for the current time; the text itself is not kept.
        p3_2 timestampBuilder = (p3_2) q3_2.G.O();
        timestampBuilder.I(seconds);
        timestampBuilder.H(nanos);
        q3_2 timestamp = (q3_2) timestampBuilder.D();
        D3_2.A(timestamp);
        D3_2.A(timestamp);
        long timestampSeconds = timestamp.E;
        int timestampNanos = timestamp.F;
        Date date = new Date(timestampSeconds * 1000L);
        ((SimpleDateFormat) D3_2.A.get()).format(date);
        if (timestampNanos != 0) {
            if (timestampNanos % 1000000 == 0) {
                String.format(Locale.ENGLISH, "", Integer.valueOf(timestampNanos / 1000000));
            } else if (timestampNanos % 1000 == 0) {
                String.format(Locale.ENGLISH, "", Integer.valueOf(timestampNanos / 1000));
            } else {
                String.format(Locale.ENGLISH, "", Integer.valueOf(timestampNanos));
            }
        }
        startTimeMillis = System.currentTimeMillis();
    }

    public final void reportSuccess() {
        send(3, null);
    }

    public final void reportFailure(ReportException error) {
        F2_2 builder = (ErrorDetailBuilder) ErrorDetail.DEFAULT_INSTANCE.O();
        String categoryCode = String.valueOf(error.category.code);
        builder.F();
        ErrorDetail detail = (ErrorDetail) builder.A;
        categoryCode.getClass();
        detail.getClass();
        int statusCode = error.status.code;
        builder.F();
        ((ErrorDetail) builder.A).getClass();
        int rootCategoryCode = error.getRoot().category.code;
        builder.F();
        ((ErrorDetail) builder.A).getClass();
        if (error.detail != null) {
            builder.F();
            ((ErrorDetail) builder.A).getClass();
        }
        send(4, (ErrorDetail) builder.D());
    }

    public final void send(int kind, ErrorDetail errorDetail) {
        String country = "";
        F2_2 eventBuilder = (EventRecordBuilder) EventRecord.DEFAULT_INSTANCE.O();
        eventBuilder.F();
        EventRecord event = (EventRecord) eventBuilder.A;
        int eventCode = eventType - 2;
        event.eventType = eventCode;
        eventBuilder.F();
        EventRecord withSession = (EventRecord) eventBuilder.A;
        sessionId.getClass();
        withSession.getClass();
        eventBuilder.F();
        EventRecord withName = (EventRecord) eventBuilder.A;
        eventName.getClass();
        withName.getClass();
        eventBuilder.F();
        EventRecord withSource = (EventRecord) eventBuilder.A;
        if (sourceType == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        withSource.getClass();
        if (extras != null) {
            eventBuilder.F();
            ((EventRecord) eventBuilder.A).getClass();
        }
        if (sampleRate != null) {
            eventBuilder.F();
            ((EventRecord) eventBuilder.A).bitField |= 0x20;
        }
        if (errorDetail != null) {
            eventBuilder.F();
            EventRecord withError = (EventRecord) eventBuilder.A;
            withError.error = errorDetail;
            withError.bitField |= 2;
        }
        eventBuilder.F();
        ((EventRecord) eventBuilder.A).getClass();
        eventBuilder.F();
        ((EventRecord) eventBuilder.A).getClass();
        long start = startTimeMillis;
        long elapsed = System.currentTimeMillis() - start;
        eventBuilder.F();
        ((EventRecord) eventBuilder.A).durationMillis = elapsed;
        ValueRegistry registry = ValueRegistry.instance;
        ProviderRegistryFactory providerFactory = ProviderRegistryFactory.INSTANCE;
        ArrayList providers = ((ProviderRegistry) new Xg.b_2(providerFactory).getValue()).entries;
        int size = providers.size();
        int index = 0;
        while (index < size) {
            Object provider = providers.get(index);
            index++;
            A2.O0_2.W(provider);
            eventBuilder.F();
            EventRecord current = (EventRecord) eventBuilder.A;
            J2_2 codes = current.codes;
            if (!codes.A) {
                int capacity = codes.C;
                current.codes = codes.zzd(capacity + capacity);
            }
            current.codes.D(0);
        }
        ConcurrentHashMap timings = EventTimings.TIMINGS;
        long micros = ((EventRecord) eventBuilder.A).durationMillis * 1000L;
        MetricKey metricKey;
        switch (eventCode) {
            case 4:
                metricKey = MetricKey.EVENT_TYPE_4;
                break;
            case 5:
                metricKey = MetricKey.EVENT_TYPE_5;
                break;
            case 6:
                metricKey = MetricKey.EVENT_TYPE_6;
                break;
            case 7:
                metricKey = MetricKey.EVENT_TYPE_7;
                break;
            case 14:
                metricKey = MetricKey.EVENT_TYPE_14;
                break;
            default:
                metricKey = MetricKey.OTHER_EVENT;
                break;
        }
        EventTimings.record(metricKey.code, micros);
        ReportConfigFactory configFactory = ReportConfigFactory.INSTANCE;
        ReportConfig config = (ReportConfig) new Xg.b_2(configFactory).getValue();
        Context context = this.context;
        Set set;
        try {
            set = new LinkedHashSet<>();
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                set.add(NetworkState.TRANSPORT_WIFI);
            }
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                set.add(NetworkState.TRANSPORT_CELLULAR);
            }
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                set.add(NetworkState.TRANSPORT_VPN);
            }
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                set.add(NetworkState.TRANSPORT_ETHERNET);
            }
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                set.add(NetworkState.NET_CAPABILITY_VALIDATED);
            }
        } catch (Exception e) {
            set = app.arrays.F_2.A;
        }
        DeviceInfo deviceInfo = cachedDeviceInfo;
        if (deviceInfo == null) {
            F2_2 deviceBuilder = (DeviceInfoBuilder) DeviceInfo.DEFAULT_INSTANCE.O();
            int sdkInt = Build.VERSION.SDK_INT;
            deviceBuilder.F();
            ((DeviceInfo) deviceBuilder.A).getClass();
            String appVersion = "unknown";
            String gmsVersion = "unknown";
            try {
                int version;
                if (sdkInt >= 33) {
                    PackageManager packageManager = context.getPackageManager();
                    version = packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA)).metaData
                            .getInt("com.google.android.gms.version", -1);
                } else {
                    version = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                            .getInt("com.google.android.gms.version", -1);
                }
                if (version != -1) {
                    gmsVersion = String.valueOf(version);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            deviceBuilder.F();
            DeviceInfo withGmsVersion = (DeviceInfo) deviceBuilder.A;
            gmsVersion.getClass();
            withGmsVersion.getClass();
            deviceBuilder.F();
            ((DeviceInfo) deviceBuilder.A).getClass();
            String model = Build.MODEL;
            deviceBuilder.F();
            DeviceInfo withModel = (DeviceInfo) deviceBuilder.A;
            model.getClass();
            withModel.getClass();
            String manufacturer = Build.MANUFACTURER;
            deviceBuilder.F();
            DeviceInfo withManufacturer = (DeviceInfo) deviceBuilder.A;
            manufacturer.getClass();
            withManufacturer.getClass();
            try {
                int sdk = Build.VERSION.SDK_INT;
                PackageInfo packageInfo;
                if (sdk >= 33) {
                    packageInfo = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
                    appVersion = String.valueOf(packageInfo.getLongVersionCode());
                } else if (sdk < 28) {
                    appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                } else {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    appVersion = String.valueOf(packageInfo.getLongVersionCode());
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            deviceBuilder.F();
            DeviceInfo withAppVersion = (DeviceInfo) deviceBuilder.A;
            appVersion.getClass();
            withAppVersion.getClass();
            deviceInfo = (DeviceInfo) deviceBuilder.D();
        }
        cachedDeviceInfo = deviceInfo;
        F2_2 copyBuilder = (F2_2) deviceInfo.L(5);
        copyBuilder.C(deviceInfo);
        F2_2 networkBuilder = (DeviceInfoBuilder) copyBuilder;
        networkBuilder.F();
        DeviceInfo withNetwork = (DeviceInfo) networkBuilder.A;
        J2_2 networkStates = withNetwork.networkStates;
        if (!networkStates.A) {
            int capacity = networkStates.C;
            withNetwork.networkStates = networkStates.zzd(capacity + capacity);
        }
        for (NetworkState state : (Set<NetworkState>) set) {
            withNetwork.networkStates.D(state.getNumber());
        }
        DeviceInfo deviceInfoWithNetwork = (DeviceInfo) networkBuilder.D();
        String language = "";
        try {
            language = Locale.getDefault().getISO3Language();
        } catch (MissingResourceException ex) {
        }
        try {
            country = Locale.getDefault().getISO3Country();
        } catch (MissingResourceException ex2) {
        }

        F2_2 clientBuilder = (ClientInfoBuilder) ClientInfo.DEFAULT_INSTANCE.O();
        clientBuilder.F();
        ClientInfo withAppId = (ClientInfo) clientBuilder.A;
        appId.getClass();
        withAppId.getClass();
        clientBuilder.F();
        ((ClientInfo) clientBuilder.A).getClass();
        clientBuilder.F();
        ClientInfo withLanguage = (ClientInfo) clientBuilder.A;
        language.getClass();
        withLanguage.getClass();
        clientBuilder.F();
        ClientInfo withCountry = (ClientInfo) clientBuilder.A;
        country.getClass();
        withCountry.getClass();

        ClientInfo clientInfo = (ClientInfo) clientBuilder.D();
        eventBuilder.F();
        EventRecord withDevice = (EventRecord) eventBuilder.A;
        withDevice.getClass();
        withDevice.bitField |= 4;

        F2_2 envelopeBuilder = (EventEnvelopeBuilder) EventEnvelope.DEFAULT_INSTANCE.O();
        envelopeBuilder.F();
        EventEnvelope envelope = (EventEnvelope) envelopeBuilder.A;
        envelope.event = (EventRecord) eventBuilder.D();
        envelope.payloadCase = 1;
        EventEnvelope builtEnvelope = (EventEnvelope) envelopeBuilder.D();
        EventUploader uploader = (EventUploader) reporter;
        uploader.getClass();
        UploadEventJob job = new UploadEventJob(uploader, builtEnvelope, null);
        app.json3.H_2.h(uploader.scope, null, job, 3);
        // Starts the shared timer that retries uploads every two minutes.
        if (EventUploader.uploadTimer == null) {
            EventUploader.uploadTimer = new Timer();
            EventUploader.uploadTimer.schedule(new ReportTask(uploader), 120000L, 120000L);
        }
    }
}
