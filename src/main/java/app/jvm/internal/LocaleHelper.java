package app.jvm.internal;

import app.io.StringUtils2;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;

import app.sdkutil.PermissionChecker;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;


import com.google.android.play.core.integrity.w_2;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;


import app.landebex.BackgroundPermissionListener;
import app.landebex.LocaleItemClickListener;
import app.landebex.SoundItem;
import app.landebex.SoundItemAdapter;
import app.landebex.WizardDismissListener;

import drm.AtomHeaders;
import drm.PsshData;

import errors.IllegalShapeException;


import fonts.FontLoader;



import projection.ProjectionKind;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.reflect.KVariance;
import kotlin.text.StringsKt;




import subscription.NoOpSubscription;
import subscription.SingleValueSubscription;




import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Flow;
import java.util.concurrent.Future;
import java.util.function.Function;

public abstract class LocaleHelper {

    // Range from start up to, but not including, endExclusive
    public static IntRange until(int start, int endExclusive) {
        // Without this check, an endExclusive of Integer.MIN_VALUE would make endExclusive - 1
        // wrap to Integer.MAX_VALUE, giving a huge range instead of an empty one. For example,
        // until(3, 7) covers 3 through 6.
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, endExclusive - 1);
    }

    // Returns the stored counter for the key and stores the next value (wrapping to 0)
    public static final int nextId(WorkDatabase database, String key) {
        Long stored = database.preferenceDao().getLongValue(key);
        // A missing key counts as 0, so the first call returns 0 and stores 1.
        int current = stored != null ? (int) stored.longValue() : 0;
        // At Integer.MAX_VALUE the counter restarts at 0 instead of overflowing to a negative
        // value.
        int next = current != Integer.MAX_VALUE ? current + 1 : 0;
        PreferenceDao store = database.preferenceDao();
        Preference entry = new Preference(key, (long) next);
        store.insertPreference(entry);
        return current;
    }

    /**
     * Returns x unchanged when mod is 0 or the flag is false. Otherwise it shifts x down by
     * 1073741823 and takes a remainder that stays non-negative even when the shifted value is
     * negative. With mod 7, a shifted value of -3 gives r = 3 and a result of 7 - 3 = 4.
     */
    public static int toRealPosition(final int x, final int mod, final boolean treatNegativeValueLikePositive) {
        if (mod == 0 || !treatNegativeValueLikePositive) return x;
        final int shifted = x - 1073741823;
        final int r = Math.abs(shifted) % mod;
        return (shifted < 0 && r != 0) ? mod - r : r;
    }

    /**
     * Returns true on platforms below API 29, or when background location is granted. Otherwise it
     * shows a dialog that points to settings and returns false.
     */
    public static boolean checkBackgroundLocationPermission(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PermissionChecker.checkSelfPermission(activity, "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.background_location_permission_error)).setCancelable(false).setPositiveButton(activity.getString(R.string.settings), new BackgroundPermissionListener(activity));
            AlertDialog dialog = builder.create();
            dialog.setTitle(activity.getString(R.string.permission));
            try {
                // A failure to show the dialog is ignored, and the method still returns false.
                dialog.show();
            } catch (Exception unused) {
            }
            return false;
        }
        return true;
    }

    /**
     * Clamps value into minimum..maximum, so coerceIn(15, 0, 10) is 10 and coerceIn(-4, 0, 10) is 0. If minimum
     * is above maximum the range is empty, and the method throws instead of picking a bound.
     */
    public static long coerceIn(long value, long minimum, long maximum) {
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException(StringUtils2.newBuilder("Cannot coerce value to an empty range: maximum ", maximum, " is less than minimum ").append(minimum).append('.').toString());
    }

    /**
     * Keeps the range's bounds and replaces its step. The caller gives only the size of the step;
     * the direction comes from the range. For a range with step -1 and a step of 3, the result
     * steps by -3.
     */
    public static IntProgression step(IntRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int directedStep = range.getStep() <= 0 ? -step : step;
        return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), directedStep);
    }

    /**
     * Resolves the app language from the "local" preference in "AYARLAR". A null context gives the
     * system locale. A stored value of 0 or below, and an unset value, give Locale.getDefault().
     * Codes 1 to 19 give a fixed language, and any other positive code gives the system locale.
     * These codes must stay in step with applyLanguage and with the index values set in getLanguageItems.
     */
    public static Locale getAppLocale(Context ctx) {
        if (ctx == null) {
            return Resources.getSystem().getConfiguration().locale;
        }
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        Locale result = Locale.getDefault();
        int languageCode = sharedPreferences.getInt("local", 0);
        if (languageCode > 0) {
            switch (languageCode) {
                case 1:
                    return new Locale("tr");
                case 2:
                    return new Locale("en");
                case 3:
                    return new Locale("de");
                case 4:
                    return new Locale("in");
                case 5:
                    return new Locale("nl");
                case 6:
                    return new Locale("ms");
                case 7:
                    return new Locale("fr");
                case 8:
                    return new Locale("ar");
                case 9:
                    return new Locale("ur");
                case 10:
                    return new Locale("bn");
                case 11:
                    return new Locale("zh");
                case 12:
                    return new Locale("es");
                case 13:
                    return new Locale("ru");
                case 14:
                    return new Locale("fa");
                case 15:
                    return new Locale("az");
                case 16:
                    return new Locale("sq");
                case 17:
                    return new Locale("pt");
                case 18:
                    return new Locale("sw");
                case 19:
                    return new Locale("ku");
                default:
                    return Resources.getSystem().getConfiguration().locale;
            }
        }
        return result;
    }

    /**
     * Bit 4 of flags replaces min with 1, and bit 8 replaces max with Integer.MAX_VALUE. The int
     * cast of systemPropLong's result keeps every bit, because systemPropLong returns either the int default or a value it
     * has checked against these int bounds.
     */
    public static int systemPropInt(String name, int defaultValue, int min, int max, int flags) {
        if ((flags & 4) != 0) {
            min = 1;
        }
        if ((flags & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        return (int) systemPropLong(defaultValue, min, max, name);
    }

    // Parses a pssh box; returns null if it is malformed or its version is above 1
    public static PsshData parsePsshAtom(byte[] atom) {
        ParsableByteArray reader = new ParsableByteArray(atom);
        // 32 bytes is the smallest box accepted: size, type, version and flags, a 16-byte system
        // id, and the data length.
        if (reader.limit() < 32) {
            return null;
        }
        reader.setPosition(0);
        // 1886614376 is the "pssh" box type
        if (reader.readInt() != reader.bytesLeft() + 4 || reader.readInt() != 1886614376) {
            return null;
        }
        int version = AtomHeaders.parseFullAtomVersion(reader.readInt());
        if (version > 1) {
            StringUtils2.logWithValue("Unsupported pssh version: ", version, "PsshAtomUtil");
            return null;
        }
        UUID uuid = new UUID(reader.readLong(), reader.readLong());
        if (version == 1) {
            // Version 1 carries a key-id count followed by 16 bytes per key id; these are skipped,
            // not returned.
            reader.skipBytes(reader.readUnsignedIntToInt() * 16);
        }
        int dataSize = reader.readUnsignedIntToInt();
        // The data length must cover exactly the remaining bytes; any extra or missing bytes make
        // the box invalid.
        if (dataSize != reader.bytesLeft()) {
            return null;
        }
        byte[] psshData = new byte[dataSize];
        reader.readBytes(psshData, 0, dataSize);
        return new PsshData(uuid, version, psshData);
    }

    // Reads a long system property, falling back to the default and checking the range
    public static long systemPropLong(long defaultValue, long min, long max, String name) {
        String property;
        int defaults = Runtime.getRuntime().availableProcessors();
        try {
            property = System.getProperty(name);
        } catch (SecurityException unused) {
            property = null;
        }
        if (property != null) {
            Long parsed = StringsKt.toLongOrNull(property);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + "'").toString());
            }
            defaultValue = parsed.longValue();
            // Only a value read from the property is range-checked; the default is returned as
            // given.
            if (min > defaultValue || defaultValue > max) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    public static ProjectionKind toProjectionKind(KVariance variance) {
        // The cases are the table's values for each Variance ordinal, not the ordinals themselves.
        // Any variance the table does not map throws.
        switch (variance) {
            case INVARIANT:
                return ProjectionKind.INV;
            case IN:
                return ProjectionKind.IN;
            case OUT:
                return ProjectionKind.OUT;
            default:
                throw new IllegalShapeException(0, 0);
        }
    }

    public static Object getDone(Future future) throws ExecutionException {
        // The future must already be done before its result is read.
        if (!future.isDone()) throw new IllegalStateException(String.format("Future was expected to be done: %s", future));
        boolean interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException unused) {
                // An interrupt is remembered and get() is retried. The flag is restored before
                // returning or rethrowing, so callers still see the interrupt.
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    // Handles a source that is Callable directly instead of subscribing to it
    public static boolean tryScalarXMapSubscribe(Flow.Publisher source, Flow.Subscriber subscriber, Function mapper) {
        // Returns false when the caller must subscribe to the source normally. When the source is
        // Callable, its value is computed right away, and true is returned whatever the outcome.
        if (!(source instanceof Callable)) {
            return false;
        }
        Object value;
        try {
            value = ((Callable) source).call();
        } catch (Throwable th) {
            w_2.L(th);
            // onSubscribe is always called before onError or onComplete, here with a subscription
            // that does nothing.
            subscriber.onSubscribe(NoOpSubscription.INSTANCE);
            subscriber.onError(th);
            return true;
        }
        // A null value from the callable means there is no item, so the subscriber just completes.
        if (value == null) {
            subscriber.onSubscribe(NoOpSubscription.INSTANCE);
            subscriber.onComplete();
            return true;
        }
        Flow.Publisher publisher;
        try {
            Object mapped = mapper.apply(value);
            // Any throwable from mapping or from the null check goes to the subscriber through
            // onError instead of escaping.
            java.util.Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
            publisher = (Flow.Publisher) mapped;
        } catch (Throwable th) {
            w_2.L(th);
            subscriber.onSubscribe(NoOpSubscription.INSTANCE);
            subscriber.onError(th);
            return true;
        }
        // An inner Callable publisher is also resolved in place. A null value completes, a value
        // is delivered through a single-value subscription, and an exception goes to onError.
        if (publisher instanceof Callable) {
            Object innerValue;
            try {
                innerValue = ((Callable) publisher).call();
            } catch (Throwable th) {
                w_2.L(th);
                subscriber.onSubscribe(NoOpSubscription.INSTANCE);
                subscriber.onError(th);
                return true;
            }
            if (innerValue == null) {
                subscriber.onSubscribe(NoOpSubscription.INSTANCE);
                subscriber.onComplete();
                return true;
            }
            subscriber.onSubscribe(new SingleValueSubscription(subscriber, innerValue));
            return true;
        }
        publisher.subscribe(subscriber);
        return true;
    }

    /**
     * Returns the box data only when the box parses and its system id equals uuid. Otherwise it
     * returns null, logging when the ids differ.
     */
    public static byte[] parseSchemeSpecificData(UUID uuid, byte[] atom) {
        PsshData parsed = LocaleHelper.parsePsshAtom(atom);
        if (parsed == null) {
            return null;
        }
        UUID parsedUuid = parsed.uuid;
        if (uuid.equals(parsedUuid)) {
            return parsed.data;
        }
        Log.w("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + parsedUuid + ".");
        return null;
    }

    // Builds a pssh box for the system id, optional key ids and optional data
    public static byte[] buildPsshAtom(UUID uuid, UUID[] keyIds, byte[] data) {
        // The buffer must hold every write below: 32 header bytes plus the data. With key ids it
        // also needs 4 bytes for their count and 16 per key id. For two key ids and 10 data bytes,
        // the box is 32 + 10 + 36 = 78 bytes.
        int dataLength = data != null ? data.length : 0;
        int size = dataLength + 32;
        if (keyIds != null) {
            size = keyIds.length * 16 + 4 + size;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.putInt(size);
        buffer.putInt(1886614376);
        // 16777216 sets version 1 with zero flags in the full-box header. A version 1 box carries
        // the key-id list that parsePsshAtom skips.
        buffer.putInt(keyIds != null ? 16777216 : 0);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        if (keyIds != null) {
            buffer.putInt(keyIds.length);
            for (UUID keyId : keyIds) {
                buffer.putLong(keyId.getMostSignificantBits());
                buffer.putLong(keyId.getLeastSignificantBits());
            }
        }
        // With null or empty data no length is written. The zero-filled buffer still leaves 4 zero
        // bytes in that place, which read back as a data length of 0.
        if (data != null && data.length != 0) {
            buffer.putInt(data.length);
            buffer.put(data);
        }
        return buffer.array();
    }

    /**
     * Shows the language picker; restart is handed to the click listener together with the dialog.
     */
    public static void openLanguagePicker(final FragmentActivity fragmentActivity, final boolean restart) {
        final Dialog dialog = new Dialog(fragmentActivity, R.style.NoTitleDialog);
        dialog.setContentView(R.layout.dialog_locales);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(fragmentActivity.getString(R.string.select_language));
        final ListView listView = (ListView) dialog.findViewById(R.id.list);
        final ArrayList languageList = LocaleHelper.getLanguageItems(fragmentActivity);
        SoundItemAdapter soundItemAdapter = new SoundItemAdapter(fragmentActivity, 0, languageList);
        soundItemAdapter.context = fragmentActivity;
        soundItemAdapter.items = languageList;
        try {
            // If the bundled font is missing, the list falls back to the default typeface.
            soundItemAdapter.typeface = FontLoader.getFont(R.font.yeniquran, fragmentActivity);
        } catch (Resources.NotFoundException unused) {
            try {
                soundItemAdapter.typeface = Typeface.DEFAULT;
            } catch (Exception unused2) {
            }
        }
        soundItemAdapter.density = soundItemAdapter.context.getResources().getDisplayMetrics().density;
        listView.setAdapter(soundItemAdapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new LocaleItemClickListener(fragmentActivity, listView, restart, dialog));
        dialog.show();
        dialog.setOnDismissListener(new WizardDismissListener(fragmentActivity));
    }

    /**
     * Wraps the context in a configuration with the app locale and a font scale capped at 1.4. As
     * a side effect it also changes the JVM default locale.
     */
    public static Context wrapWithLocale(Context context) {
        Locale appLocale = LocaleHelper.getAppLocale(context);
        Locale.setDefault(appLocale);
        try {
            ((EzanVaktiApplication) context.getApplicationContext()).applyDarkMode();
        } catch (Exception unused) {
        }
        if (context.getResources().getConfiguration().fontScale > 1.4f) {
            context.getResources().getConfiguration().fontScale = 1.4f;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // Larger font scales are limited to 1.4, so a scale of 2.0 becomes 1.4 while 1.2 is kept.
        if (configuration.fontScale > 1.4f) {
            configuration.fontScale = 1.4f;
        }
        configuration.setLocale(appLocale);
        return context.createConfigurationContext(configuration);
    }

    // Apply locale from SharedPreferences "local" key
    public static int applyLanguage(Context ctx, SharedPreferences sharedPreferences) {
        // Unlike getAppLocale, an unset "local" means 1 here, so Turkish is applied and 1 is returned. Codes
        // 0 and below change nothing, and unknown positive codes fall back to Turkish.
        int languageCode = sharedPreferences.getInt("local", 1);
        if (languageCode > 0) {
            Locale locale = new Locale("tr");
            switch (languageCode) {
                case 1:
                    locale = new Locale("tr");
                    break;
                case 2:
                    locale = new Locale("en");
                    break;
                case 3:
                    locale = new Locale("de");
                    break;
                case 4:
                    locale = new Locale("in");
                    break;
                case 5:
                    locale = new Locale("nl");
                    break;
                case 6:
                    locale = new Locale("ms");
                    break;
                case 7:
                    locale = new Locale("fr");
                    break;
                case 8:
                    locale = new Locale("ar");
                    break;
                case 9:
                    locale = new Locale("ur");
                    break;
                case 10:
                    locale = new Locale("bn");
                    break;
                case 11:
                    locale = new Locale("zh");
                    break;
                case 12:
                    locale = new Locale("es");
                    break;
                case 13:
                    locale = new Locale("ru");
                    break;
                case 14:
                    locale = new Locale("fa");
                    break;
                case 15:
                    locale = new Locale("az");
                    break;
                case 16:
                    locale = new Locale("sq");
                    break;
                case 17:
                    locale = new Locale("pt");
                    break;
                case 18:
                    locale = new Locale("sw");
                    break;
                case 19:
                    locale = new Locale("ku");
                    break;
            }
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            // With a null context, only the JVM default locale changes. Update failures are
            // printed and ignored, and the stored code is returned in every case.
            if (ctx != null) {
                try {
                    ctx.getResources().updateConfiguration(configuration, ctx.getResources().getDisplayMetrics());
                    return languageCode;
                } catch (Exception e) {
                    e.printStackTrace();
                    return languageCode;
                }
            }
            return languageCode;
        }
        return languageCode;
    }

    // Build language items list
    public static java.util.ArrayList getLanguageItems(FragmentActivity fragmentActivity) {
        // Each index must match the "local" codes read by getAppLocale and applyLanguage. The list order differs from the
        // index order (Kurdish, code 19, comes fourth), so a position in the list is not a code.
        ArrayList arrayList = new ArrayList();
        SoundItem turkish = new SoundItem();
        turkish.path = "tr";
        turkish.index = 1;
        turkish.iconRes = R.drawable.flag_tr;
        turkish.name = fragmentActivity.getString(R.string.turkish);
        arrayList.add(turkish);
        SoundItem english = new SoundItem();
        english.path = "en";
        english.index = 2;
        english.iconRes = R.drawable.flag_en;
        english.name = fragmentActivity.getString(R.string.english);
        arrayList.add(english);
        SoundItem german = new SoundItem();
        german.path = "de";
        german.index = 3;
        german.iconRes = R.drawable.flag_de;
        german.name = fragmentActivity.getString(R.string.german);
        arrayList.add(german);
        SoundItem kurdish = new SoundItem();
        kurdish.path = "ku";
        kurdish.index = 19;
        kurdish.iconRes = R.drawable.flag_ku;
        kurdish.name = fragmentActivity.getString(R.string.kurdce);
        arrayList.add(kurdish);
        SoundItem indonesian = new SoundItem();
        indonesian.path = "in";
        indonesian.index = 4;
        indonesian.iconRes = R.drawable.flag_id;
        indonesian.name = fragmentActivity.getString(R.string.indonez);
        arrayList.add(indonesian);
        SoundItem dutch = new SoundItem();
        dutch.path = "nl";
        dutch.index = 5;
        dutch.iconRes = R.drawable.flag_nl;
        dutch.name = fragmentActivity.getString(R.string.flamanca);
        arrayList.add(dutch);
        SoundItem malay = new SoundItem();
        malay.path = "ms";
        malay.index = 6;
        malay.iconRes = R.drawable.flag_ms;
        malay.name = fragmentActivity.getString(R.string.malay);
        arrayList.add(malay);
        SoundItem french = new SoundItem();
        french.path = "fr";
        french.index = 7;
        french.iconRes = R.drawable.flag_fr;
        french.name = fragmentActivity.getString(R.string.french);
        arrayList.add(french);
        SoundItem arabic = new SoundItem();
        arabic.path = "ar";
        arabic.index = 8;
        arabic.iconRes = R.drawable.flag_ar;
        arabic.name = fragmentActivity.getString(R.string.arabic);
        arrayList.add(arabic);
        SoundItem urdu = new SoundItem();
        urdu.path = "ur";
        urdu.index = 9;
        urdu.iconRes = R.drawable.flag_ur;
        urdu.name = fragmentActivity.getString(R.string.urdu);
        arrayList.add(urdu);
        SoundItem bengali = new SoundItem();
        bengali.path = "bn";
        bengali.index = 10;
        bengali.iconRes = R.drawable.flag_bn;
        bengali.name = fragmentActivity.getString(R.string.bengali);
        arrayList.add(bengali);
        SoundItem chinese = new SoundItem();
        chinese.path = "zh";
        chinese.index = 11;
        chinese.iconRes = R.drawable.flag_zh;
        chinese.name = fragmentActivity.getString(R.string.chinese);
        arrayList.add(chinese);
        SoundItem spanish = new SoundItem();
        spanish.path = "es";
        spanish.index = 12;
        spanish.iconRes = R.drawable.flag_es;
        spanish.name = fragmentActivity.getString(R.string.spanish);
        arrayList.add(spanish);
        SoundItem russian = new SoundItem();
        russian.path = "ru";
        russian.index = 13;
        russian.iconRes = R.drawable.flag_ru;
        russian.name = fragmentActivity.getString(R.string.russian);
        arrayList.add(russian);
        SoundItem persian = new SoundItem();
        persian.path = "fa";
        persian.index = 14;
        persian.iconRes = R.drawable.flag_fa;
        persian.name = fragmentActivity.getString(R.string.farsca);
        arrayList.add(persian);
        SoundItem azerbaijani = new SoundItem();
        azerbaijani.path = "az";
        azerbaijani.index = 15;
        azerbaijani.iconRes = R.drawable.flag_az;
        azerbaijani.name = fragmentActivity.getString(R.string.azeribaycanca);
        arrayList.add(azerbaijani);
        SoundItem albanian = new SoundItem();
        albanian.path = "sq";
        albanian.index = 16;
        albanian.iconRes = R.drawable.flag_sq;
        albanian.name = fragmentActivity.getString(R.string.arnavutca);
        arrayList.add(albanian);
        SoundItem portuguese = new SoundItem();
        portuguese.path = "pt";
        portuguese.index = 17;
        portuguese.iconRes = R.drawable.flag_pt;
        portuguese.name = fragmentActivity.getString(R.string.portekizce);
        arrayList.add(portuguese);
        SoundItem swahili = new SoundItem();
        swahili.path = "sw";
        swahili.index = 18;
        swahili.iconRes = R.drawable.flag_sw;
        swahili.name = fragmentActivity.getString(R.string.svahilice);
        arrayList.add(swahili);
        return arrayList;
    }

}
