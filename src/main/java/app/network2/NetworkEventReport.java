/*
 * Records one network event and turns it into an uploaded report. The constructor stores the
 * event's identifiers and, last, a start time; reportSuccess or reportFailure then calls send,
 * which fills a ProtoEntry with the event fields, optional error detail, elapsed time and one code
 * per provider, and records that time in RequestStats. send also gathers the current transport
 * states, device and app versions, kept in a static cache once built, and the locale, wraps the
 * event in an Envelope and launches an upload job on the reporter, which must be an EventUploader.
 * When no shared timer exists yet, send also starts one that fires every two minutes.
 */
package app.network2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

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

public final class NetworkEventReport {
    /**
     * Built on a send that finds it null and reused while non-null, so later reports skip the
     * package manager and Build lookups.
     */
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
    /**
     * Set at the end of the constructor; send measures the event's duration from this value.
     */
    public final long startTimeMillis;

    /**
     * Stores the fields, then builds and formats a protobuf Timestamp for the current time; a
     * clock outside the allowed seconds range makes construction throw IllegalArgumentException.
     */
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
        // Rejects seconds outside the range spelled out in the message.
        if (seconds < -62135596800L || seconds > 253402300799L) {
            String message = com.draverio.ezanvakti.StringHelper.concat("Timestamp is not valid. Input seconds is too large. Seconds (", seconds,
                    ") must be in range [-62,135,596,800, +253,402,300,799]. ");
            throw new IllegalArgumentException(message);
        }
        // The remainder gives the sub-second part: 1234 ms gives seconds 1 and nanos 234,000,000,
        // while -1500 ms gives seconds -1 and nanos -500,000,000.
        int nanos = (int) (currentTimeMillis % 1000L * 1000000L);
        // Normalizes the nanos into [0, 1e9), carrying the overflow into the seconds.
        if (nanos <= -1000000000 || nanos >= 1000000000) {
            long carry = nanos / 1000000000;
            long adjusted = seconds + carry;
            Qa.A_2.k((seconds ^ carry) < 0L | (seconds ^ adjusted) >= 0L, "checkedAdd", seconds, carry);
            nanos %= 1000000000;
            seconds = adjusted;
        }
        // A negative remainder borrows one second, so -1500 ms becomes seconds -2 and nanos
        // 500,000,000, the same instant with nanos in range.
        if (nanos < 0) {
            nanos += 1000000000;
            long adjusted = -1L + seconds;
            Qa.A_2.k((seconds ^ adjusted) >= 0L | (1L ^ seconds) >= 0L, "checkedSubtract", seconds, 1L);
            seconds = adjusted;
        }
        // Builds and formats a timestamp for the current time; the text itself is not kept.
        com.google.protobuf.Timestamp.Builder timestampBuilder = com.google.protobuf.Timestamp.newBuilder();
        timestampBuilder.setSeconds(seconds);
        timestampBuilder.setNanos(nanos);
        com.google.protobuf.Timestamp timestamp = timestampBuilder.build();
        D3_2.A(timestamp);
        D3_2.A(timestamp);
        long timestampSeconds = timestamp.getSeconds();
        int timestampNanos = timestamp.getNanos();
        Date date = new Date(timestampSeconds * 1000L);
        D3_2.A.get().format(date);
        if (timestampNanos != 0) {
            if (timestampNanos % 1000000 == 0) {
                String.format(Locale.ENGLISH, "", Integer.valueOf(timestampNanos / 1000000));
            } else if (timestampNanos % 1000 == 0) {
                String.format(Locale.ENGLISH, "", Integer.valueOf(timestampNanos / 1000));
            } else {
                String.format(Locale.ENGLISH, "", Integer.valueOf(timestampNanos));
            }
        }
        // Taken after the timestamp work, so durations in send start from the end of construction.
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Sends the event with no error detail, so neither the error field nor presence bit 2 is set.
     */
    public final void reportSuccess() {
        send(3, null);
    }

    /**
     * Builds an error detail from the exception's code, type and root cause code, then sends it;
     * error, its code, its type and its root must be non-null or a NullPointerException follows.
     */
    public final void reportFailure(RefreshException error) {
        MessageBuilder builder = (ErrorDetailBuilder) ProtoField.DEFAULT_INSTANCE.createBuilder();
        String categoryCode = String.valueOf(error.code.code);
        builder.copyOnWrite();
        ProtoField detail = (ProtoField) builder.instance;
        // getClass on a null value throws NullPointerException, so this acts as a non-null check.
        categoryCode.getClass();
        detail.getClass();
        int statusCode = error.type.value;
        builder.copyOnWrite();
        ((ProtoField) builder.instance).getClass();
        int rootCategoryCode = error.getRoot().code.code;
        builder.copyOnWrite();
        ((ProtoField) builder.instance).getClass();
        // The message step runs only when the exception carries a message.
        if (error.getMessage() != null) {
            builder.copyOnWrite();
            ((ProtoField) builder.instance).getClass();
        }
        send(4, (ProtoField) builder.build());
    }

    /**
     * Assembles and uploads one report; errorDetail may be null. The event, device, client and
     * envelope messages are each built through a builder whose copyOnWrite call comes before every
     * change to its instance.
     */
    public final void send(int kind, ProtoField errorDetail) {
        String country = "";
        MessageBuilder eventBuilder = (EventRecordBuilder) ProtoEntry.DEFAULT_INSTANCE.createBuilder();
        eventBuilder.copyOnWrite();
        ProtoEntry event = (ProtoEntry) eventBuilder.instance;
        // The stored event code is eventType minus 2; eventType 6, for example, becomes 4 and
        // later selects MetricKey.EVENT_TYPE_4.
        int eventCode = eventType - 2;
        event.typeValue = eventCode;
        eventBuilder.copyOnWrite();
        ProtoEntry withSession = (ProtoEntry) eventBuilder.instance;
        // sessionId and eventName must be non-null; getClass throws NullPointerException
        // otherwise.
        sessionId.getClass();
        withSession.getClass();
        eventBuilder.copyOnWrite();
        ProtoEntry withName = (ProtoEntry) eventBuilder.instance;
        eventName.getClass();
        withName.getClass();
        eventBuilder.copyOnWrite();
        ProtoEntry withSource = (ProtoEntry) eventBuilder.instance;
        // sourceType 1 is rejected with IllegalArgumentException before anything is uploaded.
        if (sourceType == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        withSource.getClass();
        if (extras != null) {
            eventBuilder.copyOnWrite();
            ((ProtoEntry) eventBuilder.instance).getClass();
        }
        // A non-null sampleRate only sets presence bit 0x20 here.
        if (sampleRate != null) {
            eventBuilder.copyOnWrite();
            ((ProtoEntry) eventBuilder.instance).presenceBits |= 0x20;
        }
        // Attaches the detail from reportFailure and marks it present with bit 2.
        if (errorDetail != null) {
            eventBuilder.copyOnWrite();
            ProtoEntry withError = (ProtoEntry) eventBuilder.instance;
            withError.field = errorDetail;
            withError.presenceBits |= 2;
        }
        eventBuilder.copyOnWrite();
        ((ProtoEntry) eventBuilder.instance).getClass();
        eventBuilder.copyOnWrite();
        ((ProtoEntry) eventBuilder.instance).getClass();
        long start = startTimeMillis;
        // Elapsed wall-clock time since construction; a start at 10,000 ms and a send at 10,250 ms
        // record 250.
        long elapsed = System.currentTimeMillis() - start;
        eventBuilder.copyOnWrite();
        ((ProtoEntry) eventBuilder.instance).durationMillis = elapsed;
        ValueRegistry registry = ValueRegistry.instance;
        ProviderRegistryFactory providerFactory = ProviderRegistryFactory.INSTANCE;
        ArrayList providers = kotlin.LazyKt.lazy(providerFactory).getValue().entries;
        int size = providers.size();
        int index = 0;
        // Appends one 0 code per provider entry, so three providers add three zeros.
        while (index < size) {
            Object provider = providers.get(index);
            index++;
            A2.O0_2.W(provider);
            eventBuilder.copyOnWrite();
            ProtoEntry current = (ProtoEntry) eventBuilder.instance;
            IntArrayList codes = current.codes;
            // An immutable list is first replaced by a mutable copy with twice its current size as
            // capacity, for example 3 elements give capacity 6.
            if (!codes.isMutable) {
                int capacity = codes.size();
                current.codes = codes.mutableCopyWithCapacity(capacity + capacity);
            }
            current.codes.addInt(0);
        }
        ConcurrentHashMap timings = RequestStats.statsByCode;
        // Milliseconds become microseconds for the stats call, so 250 ms is recorded as 250,000.
        long micros = ((ProtoEntry) eventBuilder.instance).durationMillis * 1000L;
        MetricKey metricKey;
        // Event codes 4, 5, 6, 7 and 14 have their own keys; any other code is counted under
        // OTHER_EVENT.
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
        RequestStats.recordCall(metricKey.code, micros);
        ReportConfigFactory configFactory = ReportConfigFactory.INSTANCE;
        ReportConfig config = kotlin.LazyKt.lazy(configFactory).getValue();
        Context context = this.context;
        Set set;
        try {
            // A LinkedHashSet keeps the order Wi-Fi, cellular, VPN, Ethernet, validated when the
            // states are written out below.
            set = new LinkedHashSet<>();
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // A null capabilities object leaves the set empty, since every check below also
            // requires it to be non-null.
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
            // Any exception while querying connectivity yields an empty set, so the report is
            // still sent, just without network states.
            set = kotlin.collections.EmptySet.INSTANCE;
        }
        DeviceInfo deviceInfo = cachedDeviceInfo;
        // Device info is assembled only when the cache is empty.
        if (deviceInfo == null) {
            MessageBuilder deviceBuilder = (DeviceInfoBuilder) DeviceInfo.DEFAULT_INSTANCE.createBuilder();
            int sdkInt = Build.VERSION.SDK_INT;
            deviceBuilder.copyOnWrite();
            ((DeviceInfo) deviceBuilder.instance).getClass();
            String appVersion = "unknown";
            String gmsVersion = "unknown";
            try {
                int version;
                // API 33 and up use the ApplicationInfoFlags overload; older levels use the
                // int-flag overload.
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
                // -1 is the default passed to getInt, so a missing meta-data entry leaves the
                // version as unknown.
                if (version != -1) {
                    gmsVersion = String.valueOf(version);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            deviceBuilder.copyOnWrite();
            DeviceInfo withGmsVersion = (DeviceInfo) deviceBuilder.instance;
            gmsVersion.getClass();
            withGmsVersion.getClass();
            deviceBuilder.copyOnWrite();
            ((DeviceInfo) deviceBuilder.instance).getClass();
            String model = Build.MODEL;
            deviceBuilder.copyOnWrite();
            DeviceInfo withModel = (DeviceInfo) deviceBuilder.instance;
            model.getClass();
            withModel.getClass();
            String manufacturer = Build.MANUFACTURER;
            deviceBuilder.copyOnWrite();
            DeviceInfo withManufacturer = (DeviceInfo) deviceBuilder.instance;
            manufacturer.getClass();
            withManufacturer.getClass();
            // A NameNotFoundException leaves appVersion as unknown; the lookup uses
            // PackageInfoFlags from API 33, the int versionCode below 28, and getLongVersionCode
            // for 28 to 32.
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
            deviceBuilder.copyOnWrite();
            DeviceInfo withAppVersion = (DeviceInfo) deviceBuilder.instance;
            appVersion.getClass();
            withAppVersion.getClass();
            deviceInfo = (DeviceInfo) deviceBuilder.build();
        }
        // Stores the built or reused info for the next send.
        cachedDeviceInfo = deviceInfo;
        // Request 5 yields a builder; network states are added through this builder merged from
        // the cached info, not on the cached info itself.
        MessageBuilder copyBuilder = (MessageBuilder) deviceInfo.newMessageInstance(5);
        copyBuilder.mergeFrom(deviceInfo);
        MessageBuilder networkBuilder = (DeviceInfoBuilder) copyBuilder;
        networkBuilder.copyOnWrite();
        DeviceInfo withNetwork = (DeviceInfo) networkBuilder.instance;
        IntArrayList networkStates = withNetwork.networkStates;
        // Same copy-before-add rule as the event codes list above.
        if (!networkStates.isMutable) {
            int capacity = networkStates.size();
            withNetwork.networkStates = networkStates.mutableCopyWithCapacity(capacity + capacity);
        }
        // Each state is stored by its enum number, in the set's order.
        for (NetworkState state : (Set<NetworkState>) set) {
            withNetwork.networkStates.addInt(state.getNumber());
        }
        DeviceInfo deviceInfoWithNetwork = (DeviceInfo) networkBuilder.build();
        String language = "";
        // getISO3Language and getISO3Country throw MissingResourceException when no three-letter
        // code exists; the value then keeps its initial value.
        try {
            language = Locale.getDefault().getISO3Language();
        } catch (MissingResourceException ex) {
        }
        try {
            country = Locale.getDefault().getISO3Country();
        } catch (MissingResourceException ex2) {
        }

        MessageBuilder clientBuilder = (ClientInfoBuilder) ClientInfo.DEFAULT_INSTANCE.createBuilder();
        clientBuilder.copyOnWrite();
        ClientInfo withAppId = (ClientInfo) clientBuilder.instance;
        // appId, language and country must be non-null; getClass throws NullPointerException
        // otherwise.
        appId.getClass();
        withAppId.getClass();
        clientBuilder.copyOnWrite();
        ((ClientInfo) clientBuilder.instance).getClass();
        clientBuilder.copyOnWrite();
        ClientInfo withLanguage = (ClientInfo) clientBuilder.instance;
        language.getClass();
        withLanguage.getClass();
        clientBuilder.copyOnWrite();
        ClientInfo withCountry = (ClientInfo) clientBuilder.instance;
        country.getClass();
        withCountry.getClass();

        ClientInfo clientInfo = (ClientInfo) clientBuilder.build();
        eventBuilder.copyOnWrite();
        ProtoEntry withDevice = (ProtoEntry) eventBuilder.instance;
        withDevice.getClass();
        // Bit 4 marks the device part of the event as present.
        withDevice.presenceBits |= 4;

        MessageBuilder envelopeBuilder = (EventEnvelopeBuilder) Envelope.DEFAULT_INSTANCE.createBuilder();
        envelopeBuilder.copyOnWrite();
        Envelope envelope = (Envelope) envelopeBuilder.instance;
        envelope.payload = (ProtoEntry) eventBuilder.build();
        // payloadCase 1 records that the payload slot holds the event.
        envelope.payloadCase = 1;
        Envelope builtEnvelope = (Envelope) envelopeBuilder.build();
        // reporter must be an EventUploader, or this cast throws ClassCastException.
        EventUploader uploader = (EventUploader) reporter;
        uploader.getClass();
        UploadEventJob job = new UploadEventJob(uploader, builtEnvelope, null);
        // Hands the envelope to an UploadEventJob launched through JsonUtils with the uploader's
        // clock.
        app.json3.JsonUtils.launchCoroutine(uploader.clock, job);
        // Starts the shared timer that retries uploads every two minutes.
        if (EventUploader.timer == null) {
            EventUploader.timer = new Timer();
            // The first run also waits the full 120,000 ms; the timer field is static, so one
            // timer serves every report.
            EventUploader.timer.schedule(new ReportTask(uploader), 120000L, 120000L);
        }
    }
}
