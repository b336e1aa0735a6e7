/*
 * Gathers unrelated helper implementations behind one class that implements many callback and
 * factory interfaces; each method serves the interface it overrides. Static helpers build
 * ByteSequence values from hex text, UTF-8 strings or copied arrays, and match a name against
 * NameKind prefixes followed by a decimal number. Instance methods do several separate jobs: parse
 * a retry strategy from JSON, build an integrity binder proxy and send one AppSet binder request,
 * create and shut down a cached thread pool, expose the media codec list, and wrap named Firebase
 * component factories. The class has no instance fields; getInstance works through the static
 * ServiceLocator.instance field.
 */
package remoteapi;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import appsetclient.ArrowAnimationListener;
import appsetclient.DelayedRefreshRunnable;
import appsetclient.IdClient;
import appsetclient.IdService;
import appsetclient.ParcelHelper;

import bytes.ByteSequence;
import bytes.SupportRequest;

import checks.AppContext;

import app.click.ClickHelper;

import com.google.android.exoplayer2.drm.a_2;
import com.google.android.exoplayer2.drm.e_2;
import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.Db_2;
import com.google.android.gms.internal.ads.Ed_2;
import com.google.android.gms.internal.ads.Kb_2;
import com.google.android.gms.internal.ads.U6_2;
import com.google.android.gms.internal.ads.X6_2;
import com.google.android.gms.internal.ads.Y6_2;
import com.google.android.gms.internal.ads.Z5_2;
import com.google.android.gms.internal.ads.ae_2;
import com.google.android.gms.internal.ads.g_2;
import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.gms.internal.ads.yb_2;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import components.NamedComponentFactory;

import controllers.ControllerHolder;

import elements.Element;

import encoding.HexDigits;

import functions.NameKind;
import functions.ParsedKind;

import handlers.ResultCallback2;

import integrity.CityDetailFragment;
import integrity.IntegrityServiceProxy;
import integrity.IntegrityServiceStub;
import integrity.PagerTouchListener;

import interceptor.Interceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loaders.StreamLoader;

import loading.AddButtonClickListener;
import loading.SecondaryPageListener;
import loading.VakitLoaderThread;

import mapping.Mapper;

import media.ResumePlaybackTask;
import media.TimeOffset;

import names.FqNameValue;

import org.json.JSONObject;

import outline.BroadcastRegistry;
import outline.SoundPickerDialog;

import playback.PlaybackEvent;
import app.playback.PlaybackPositionInfo;

import readers.ReaderFactory;

import app.report2.EventBuilder;
import app.report2.PrebuiltEvent;

import retry.RetryConfig;
import retry.RetryStrategy;

import screens.ContainerFragment;
import screens.ExitConfirmListener;
import screens.Variant;

import ads.session.ServiceLocator;

import settings.MenuItemClickListener;

import errors.IllegalShapeException;

import tasks.TaskSource;

import text.TextEncodings;

import threading.SharedResource;
import threading.ThreadFactories;

import tracking.Tracker;

import views.Binding;

import widgets.AppBarOffsetListener;
import widgets.ClickListener;
import widgets.Property;
import widgets.Registry;

public final class ServiceHub implements EventSink, ResultCallback2, ControllerHolder, media.ResultCallback2, Mapper, ComponentRegistrarProcessor, AddButtonClickListener, SharedResource, ResumePlaybackTask, SecondaryPageListener, RemoteCall, Tracker, g_2, X6_2, Z5_2, Ed_2, CityDetailFragment, AppBarOffsetListener, Interceptor, SoundPickerDialog, MenuItemClickListener {
    public static volatile ServiceHub instance;

    /**
     * Every constructor ignores its arguments, so all instances behave alike.
     */
    public ServiceHub(PlaybackPositionInfo positionInfo, int mode) {
    }

    public ServiceHub(ArrowAnimationListener listener) {
    }

    public ServiceHub() {
    }

    /**
     * Decodes two characters per byte: the first of each pair gives the high four bits and the
     * second the low four. If decodeDigit gives 15 for each character of "ff", then (15 << 4) + 15
     * = 255, which the byte cast stores as -1. An empty string yields an empty sequence.
     */
    public static ByteSequence hexToBytes(String str) {
        // An odd length would leave a dangling half byte, so it is rejected before any decoding.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(str).toString());
        }
        byte[] bArr = new byte[str.length() / 2];
        for (int i = 0; i < bArr.length; i++) {
            bArr[i] = (byte) ((HexDigits.decodeDigit(str.charAt(i * 2)) << 4) + HexDigits.decodeDigit(str.charAt((i * 2) + 1)));
        }
        return new ByteSequence(bArr);
    }

    /**
     * Returns null unless a NameKind has a package equal to fqNameValue and a prefix that starts
     * str, and the rest of str is a non-empty run of the characters '0' to '9'. Kinds are tried in
     * declaration order and the search stops at the first match, so a later kind is never tried
     * even when the text after this kind's prefix is not numeric. With a matching prefix "F",
     * "F12" gives 1 * 10 + 2 = 12, while "F" alone or "F1x" gives null.
     */
    public static ParsedKind parseVersionTag(String str, FqNameValue fqNameValue) {
        NameKind kind;
        Integer num;
        NameKind[] kinds = NameKind.values();
        int length = kinds.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                kind = null;
                break;
            }
            kind = kinds[i];
            if (ClickHelper.areEqual(kind.packageName, fqNameValue) && str.startsWith(kind.prefix)) {
                break;
            }
            i++;
        }
        if (kind == null) {
            return null;
        }
        // The rest of the name after the prefix must be a plain decimal number
        String digits = str.substring(kind.prefix.length());
        if (digits.length() != 0) {
            int digitCount = digits.length();
            int value = 0;
            for (int index = 0; index < digitCount; index++) {
                int digit = digits.charAt(index) - '0';
                if (digit < 0 || digit >= 10) {
                    return null;
                }
                value = (value * 10) + digit;
            }
            num = value;
        } else {
            num = null;
        }
        if (num != null) {
            return new ParsedKind(kind, num);
        }
        return null;
    }

    /**
     * Encodes str as UTF-8 and also keeps str itself in the sequence's utf8 field next to the
     * bytes.
     */
    public static ByteSequence wrapString(String str) {
        byte[] bytes = str.getBytes(TextEncodings.UTF8);
        ByteSequence byteSequence = new ByteSequence(bytes);
        byteSequence.utf8 = str;
        return byteSequence;
    }

    /**
     * Copies the whole array from 0 to its length, so later writes to bArr do not show up in the
     * returned sequence.
     */
    public static ByteSequence copyBytes(byte[] bArr) {
        int length = bArr.length;
        SupportRequest.checkRange(bArr.length, 0, length);
        AppContext.checkSize(length, bArr.length);
        return new ByteSequence(Arrays.copyOfRange(bArr, 0, length));
    }

    /**
     * Reports support only for the secure-playback feature on video/avc; any other feature or MIME
     * type, including null, gives false.
     */
    @Override
    public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public BroadcastRegistry transform(BroadcastRegistry broadcastRegistry) {
        return broadcastRegistry;
    }

    @Override
    public Iterator C(Y6_2 prebuiltEventParcel, CharSequence charSequence) {
        return new U6_2(charSequence);
    }

    @Override // remoteapi.EventSink
    public void onEvent(PrebuiltEvent prebuiltEvent) {
    }

    @Override
    public Binding createBinding(Property property, Registry registry) {
        return new ClickListener(property, registry);
    }

    /**
     * Follows the usual binder pattern. A null binder gives null. A same-process binder whose
     * local interface is already a PagerTouchListener is returned as is. Any other binder is
     * wrapped in an IntegrityServiceProxy bound to the integrity service descriptor.
     */
    @Override
    public Object asInterface(IBinder iBinder) {
        int i = IntegrityServiceStub.CODE;
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IExpressIntegrityService");
        return (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof PagerTouchListener)) ? new IntegrityServiceProxy(iBinder, "com.google.android.play.core.integrity.protocol.IExpressIntegrityService") : (PagerTouchListener) iInterfaceQueryLocalInterface;
    }

    /**
     * Never marks a feature as required, whatever the arguments.
     */
    @Override
    public boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override // remoteapi.EventSink
    public void onResult(EventBuilder eventBuilder) {
    }

    /**
     * Lazily creates the shared ServiceLocator with double-checked locking: an unlocked read, then
     * a second read under this hub's monitor before construction. Only the context from the call
     * that creates the locator is used; later calls return the existing locator and ignore their
     * context.
     */
    public ServiceLocator getInstance(Context context) {
        ServiceLocator serviceLocator = ServiceLocator.instance;
        if (serviceLocator == null) {
            synchronized (this) {
                ServiceLocator serviceLocator2 = ServiceLocator.instance;
                serviceLocator = serviceLocator2;
                if (serviceLocator2 == null) {
                    ServiceLocator serviceLocator3 = new ServiceLocator(context);
                    ServiceLocator.instance = serviceLocator3;
                    serviceLocator = serviceLocator3;
                }
            }
        }
        return serviceLocator;
    }

    /**
     * Builds a RetryStrategy from JSON text. enable_strategy must equal 1 to turn the strategy on,
     * and a missing retry_times or time_interval becomes -1. For
     * {"enable_strategy":1,"default":{"retry_times":3}} the result is enabled, with a default of
     * RetryConfig(3, -1).
     */
    @Override
    public Object parse(String str) {
        RetryStrategy strategy = new RetryStrategy();
        // Any failure is swallowed, including malformed text or an adid_configs value that is not
        // an object. The caller then gets the strategy as filled up to that point and never an
        // exception.
        try {
            JSONObject jSONObject = new JSONObject(str);
            strategy.enabled = jSONObject.optInt("enable_strategy", 0) == 1;
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("default");
            RetryConfig defaultConfig = null;
            if (jSONObjectOptJSONObject != null) {
                int iOptInt = jSONObjectOptJSONObject.optInt("retry_times", -1);
                int iOptInt2 = jSONObjectOptJSONObject.optInt("time_interval", -1);
                defaultConfig = new RetryConfig(iOptInt, iOptInt2);
            }
            strategy.defaultConfig = defaultConfig;
            JSONObject jSONObjectOptJSONObject2 = jSONObject.optJSONObject("adid_configs");
            if (jSONObjectOptJSONObject2 != null) {
                Iterator<String> itKeys = jSONObjectOptJSONObject2.keys();
                while (itKeys.hasNext()) {
                    String next = itKeys.next();
                    JSONObject jSONObject2 = jSONObjectOptJSONObject2.getJSONObject(next);
                    RetryConfig config = jSONObject2 == null ? null : new RetryConfig(jSONObject2.optInt("retry_times", -1), jSONObject2.optInt("time_interval", -1));
                    // Entries with an empty key are dropped rather than stored.
                    if (!TextUtils.isEmpty(next) && config != null) {
                        strategy.adIdConfigs.put(next, config);
                    }
                }
            }
        } catch (Exception unused) {
        }
        return strategy;
    }

    /**
     * Identity mapping: the value comes back unchanged.
     */
    @Override
    public long adjust(long j) {
        return j;
    }

    /**
     * Creates an unbounded cached pool whose threads are named from the grpc-okhttp-%d pattern;
     * close() is its counterpart.
     */
    @Override
    public Object create() {
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
    }

    @Override
    public void accept(Object obj) {
        a_2.j(3, (e_2.a_2) obj);
    }

    /**
     * Sends one AppSet request over binder. The request parcel holds, in this order, the interface
     * token, a 1 marking that a parcelable follows, the zza request, and the callback binder built
     * around taskSource. The receiving side reads them in that sequence, so reordering breaks the
     * call. Transaction code 1 is sent synchronously, and readException rethrows any error
     * reported by the remote side. Both parcels are recycled in finally, even when transact
     * throws.
     */
    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        IdClient client = (IdClient) obj;
        TaskSource taskSource = (TaskSource) obj2;
        IdService service = (IdService) client.getService();
        zza zzaVar = new zza(null, null);
        DelayedRefreshRunnable callback = new DelayedRefreshRunnable(taskSource);
        // getClass() throws NullPointerException for a null service before any parcel is obtained.
        service.getClass();
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
        int i = ParcelHelper.CODE;
        parcelObtain.writeInt(1);
        zzaVar.writeToParcel(parcelObtain, 0);
        parcelObtain.writeStrongBinder(callback);
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            service.remote.transact(1, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
        } finally {
            parcelObtain.recycle();
            parcelObtain2.recycle();
        }
    }

    /**
     * Only casts, so a non-Element argument throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return (Element) obj;
    }

    /**
     * Same binding type as createBinding, but with Property.DEFAULT and no registry.
     */
    @Override
    public Binding createDefaultBinding() {
        return new ClickListener(Property.DEFAULT, null);
    }

    /**
     * Expects the executor made by create(). shutdown lets already submitted tasks finish but
     * refuses new ones, and any other Executor type fails the cast.
     */
    @Override
    public void close(Object obj) {
        ((ExecutorService) ((Executor) obj)).shutdown();
    }

    /**
     * Returns a one-element array holding a StreamLoader with a zero time offset.
     */
    @Override
    public VakitLoaderThread[] createLoaders() {
        ExitConfirmListener defaultListener = ContainerFragment.DEFAULT;
        return new VakitLoaderThread[]{new StreamLoader(1, new TimeOffset(0L), new ReaderFactory(0, Variant.DEFAULT))};
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackEvent) obj).getClass();
    }

    /**
     * Returns the registrar's components in their original order. A component with a non-null name
     * gets its factory wrapped in a NamedComponentFactory carrying that name, and unnamed ones
     * pass through unchanged.
     */
    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                component = component.withFactory(new NamedComponentFactory(name, component));
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    /**
     * Pairs with zzb: valid codec indices run from 0 to this count minus 1.
     */
    @Override
    public int zza() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public void zza(Object obj) {
        xb_2 source = (xb_2) obj;
        ga_2 request = new ga_2(2, new IllegalShapeException(1), 1003);
        Kb_2 client = (Kb_2) source;
        ae_2 config = request.H;
        yb_2 target = config != null ? client.E(config) : client.B();
        client.D(target, 10, new Db_2(target, request));
    }

    @Override
    public MediaCodecInfo zzb(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public boolean zze() {
        return false;
    }
}
