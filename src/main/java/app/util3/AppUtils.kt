/*
 * Collects many unrelated static helpers in one object: lazily built main and background handlers,
 * process-name lookup, a random-key AES wrapper with its matching decryptor, a text-command router
 * for the assistant screen, prayer-time placeholder filling, byte and UTF-8 conversions,
 * key-to-ASN.1 encoding, tree hashing, and conversion between plain values and typed field-value
 * messages. Most helpers keep no state; the shared state is the cached handlers, the cached
 * process name and a few config fields, and the handlers are built lazily under a class lock.
 * Several groups call each other. encrypt feeds wrapMessage and pairs with decryptAes through
 * swapHalves. handleCommand hands off to getReligiousDayMessage and replacePrayerPlaceholders,
 * which both rely on formatDuration. toKeyParameters uses bytesToLong, isBitSet, copyByteRange and
 * deserialize, buildTree calls mergeTreeNodes, and toFieldValue and populateBundle map the same
 * numeric type codes to the same value kinds.
 */
package app.util3

import Dh.x_2
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.UriUtil
import K2.T_2
import Q0.g_2
import admodel.AdInfo
import admodel.TrackingSession
import ads.util.AppContextHolder
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import annotations.AnnotationSet
import annotations.AnnotationsHolder
import app.assistant.AssistantFragment
import app.assistant.BackupTask
import app.assistant.CityPickListener
import app.assistant.RestoreTask
import app.assistant.ServiceDisableTask
import app.assistant.ServiceEnableTask
import app.assistant.ServiceFlagOffTask
import app.assistant.ServiceFlagOnTask
import app.backup.AutoShutdownExecutorService
import app.backup.NamedThreadFactory
import app.backup.TracingThreadPoolExecutor
import app.click.ClickHelper
import app.codecrypto.CodePublicParams
import app.common.AppContext as CommonAppContext
import app.continuation.ContinuationHandle
import app.coroutine.DisposeOnDone
import app.coroutine.FailedResult
import app.coroutine.JobStates
import app.coroutine.TimedOutException
import app.coroutine.TimeoutScope
import app.crypto.Logger2 as CryptoLogger2
import app.descriptor.NestedTypeArguments
import app.descriptor.TypeDeclaration
import app.descriptors.DescriptorChecks
import app.functions.TwoArgFunction
import app.hashsig.HashTreePublicKey
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DEROctetString
import app.kem.RawPublicKey
import app.landebex.LandebexRepository
import app.landebex.PrayerTimesDownloader
import app.landebex.ReminderConfig
import app.network2.NetworkRequestManager
import app.lattice.CategoryPublicKey
import app.log.LogHelper
import app.lottie.util.AnimationUtils2
import app.mapper.TypeMapper
import app.merkle.EncodingBuilder
import app.merkle.LeafTreePublicKey
import app.merkle.LevelsPublicKey
import com.google.android.material.shape.MaterialShapeDrawable
import app.pkcs.PkcsIds
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import app.pki.KeyInfo
import app.pkiutil.AlgorithmLookup
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams
import org.bouncycastle.pqc.asn1.XMSSKeyParams
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams
import org.bouncycastle.asn1.ASN1Set
import app.pqc.MultiTreePublicKeyData
import app.pqc.TreePublicKeyData
import proto.ByteString as ByteSequence
import proto.ProtocolDecodeException
import app.report2.AppRuntime
import app.report2.PrebuiltEvent
import serialization.KSerializer
import serialization.SerializationException
import app.serializers.ArraySerializer
import app.serializers.MapEntrySerializer
import app.serializers.HashMapSerializer
import app.serializers.HashSetSerializer
import app.serializers.LinkedSetSerializer
import app.serializers.ListSerializer
import app.serializers.PairSerializer
import app.serializers.LinkedHashMapSerializer
import app.serializers.TripleSerializer
import app.text.StringUtil
import app.tree.ChainPublicKey
import app.tree.HashScheme
import app.tree.MultiTreePublicParams
import app.tree.TreeAddress
import app.tree.TreeAddressBuilder
import ah.b_2 as TreeNode
import app.tree.TreePublicParams
import app.typecheck.ErrorClassCheck
import app.types.SimpleType
import app.user.UserSession
import app.util.ClipMarker
import kotlin.reflect.KClass
import kotlin.reflect.KType
import bundle.DataBundle
import bytes.ByteWriter
import callback.CallbackRegistry
import app.settings.DownloadCallback
import callback.SettingsStore
import calls.CallContext
import calls.CallSite
import classes.ClassIdUtils
import classids.ClassIdMapper
import classutils.ClassIdUtils as ClassutilsClassIdUtils
import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods
import com.draverio.ezanvakti.AyahFinderActivity
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.HaritaActivity
import com.draverio.ezanvakti.LandebexGosterenActivity
import com.draverio.ezanvakti.LoginActivity
import com.draverio.ezanvakti.PlayerActivity
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.ReligiousDaysFragment.ReligiousDay
import com.draverio.ezanvakti.ReligiousDaysFragment
import com.draverio.ezanvakti.StringHelper
import com.draverio.ezanvakti.esma.SeldaVoActivity
import com.draverio.ezanvakti.kuran.CepMainActivity
import com.draverio.ezanvakti.kuran.ezber.EzberActivity
import com.draverio.ezanvakti.kuran.radio.RadioFragment
import com.draverio.ezanvakti.multimedia.GreetingsActivity
import com.draverio.ezanvakti.multimedia.HikmetnameActivity
import com.draverio.ezanvakti.multimedia.MultimediaActivity
import com.google.android.gms.common.internal.Objects
import com.google.android.gms.internal.ads.B9_2
import com.google.android.gms.internal.ads.L1_2
import com.google.android.gms.internal.ads.e9_2
import com.google.android.gms.internal.ads.h9_2
import com.google.android.gms.internal.ads.w4_2
import com.google.android.gms.internal.ads.z9_2
import com.google.android.gms.wearable.Asset
import com.google.android.material.internal.ViewUtils
import common.FutureBase
import crypto.cert.extensions.CompactParams
import crypto.cert.extensions.ExtendedKeyAlgorithmInfo
import crypto.cert.extensions.KeyAlgorithmInfo
import crypto.cert.extensions.OidRegistry
import debug.DebugLog
import declarations.DeclarationDescriptor
import descriptorimpl.SyntheticFunctionDescriptor
import descriptorimpl.ValueParameterDescriptor
import descriptors.CallableMemberKind
import descriptors.CallableNode
import descriptors.CapturedParameter
import descriptors.ClassDescriptor
import descriptors.ClassDescriptor2
import descriptors.ClassifierHolder
import descriptors.ClassifierNode
import descriptors.PropertyDescriptor
import descriptors.DescriptorFilter
import descriptors.DescriptorVisibility
import descriptors.FunctionDescriptorImpl
import descriptors.Modality
import descriptors.TypeParamsGetter
import enums.EnumEntryList
import execution.ExecutionConfig
import factories.DescriptorFactory
import finders.DescriptorFinder
import finders.WrappedSource
import handlers.TypeHandler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.math.RoundingMode
import java.net.MalformedURLException
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import kotlin.math.min
import launcher.AdIntentLauncher
import listeners.SourcedPropertyDescriptor
import listeners.TypeDeclaration as ListenersTypeDeclaration
import listutil.EmptyItems
import listutil.IterableOps
import listutil.ListOps
import log.ErrorReporter
import logging.Logger2
import lookup.ParentFlags
import lookup.ParentFunction
import mapping.ClassNameMapper
import members.CallableMemberKind as MembersCallableMemberKind
import members.ConstructorOwnerDescriptor
import members.OriginalConstructorDescriptor
import members.SearchSession
import model.MutablePropertyRef
import app.mapper.TypeMapper as SerializerRegistry
import names.NameFactory
import nullability.NullableAnnotation
import option.SelectableOption
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import primitives.IntArrayView
import proto.DataMapEntry
import proto.ByteString
import proto.Bytes
import proto.DataMapTypedValue
import proto.DataMapFieldValue
import proto.FloatArrayList
import proto.FloatList
import proto.ListAppender
import proto.ListHelper
import proto.LongArrayList
import proto.LongList
import proto.DataMapTypedValueBuilder
import proto.ProtoList
import proto.ProtocolDecodeException as ProtoProtocolDecodeException
import proto.DataMapEntryBuilder
import proto.DataMapFieldValueBuilder
import r3.C_2
import r3.F0_2
import r3.W_2
import r3.e_2
import r3.f_2
import r3.h
import r3.q_2
import r3.s_2
import r3.y0_2
import reflection.PropertyLookup
import reflection.PropertyRef
import app.report.ReportBuilder
import s1.I0_2
import s1.n0_2
import sequences.FlatMapSequence
import sequences.IteratorOf
import sequences.SequenceGenerator
import sequences.SequenceOps
import sequences.SequenceWrapper
import serial.Serializer
import serialization.KSerializer as SerializationKSerializer
import serialization.SerializationException as SerializationSerializationException
import setters.SetterDescriptor
import shapes.AlternateTypeHandler
import shapes.DefaultTypeHandler
import sources.ClassDescriptorSource
import sources.DescriptorSource
import ssl.SslUtils
import structs.StructMap
import tasks.CredentialTask
import thread.pool.HandlerPool
import thread.pool.HandlerPoolHolder
import thread.pool.ThreadHandler
import time.TimeUtil
import time.TimeZones
import v4.CityEntry

// Holds app-wide helpers, among them a lazily created main-thread handler,
// process-name lookup, string encryption, deep string formatting,
// layout-parameter fixing and byte-range copying.
object AppUtils {
    /**
     * Backing field for mainHandler. It is volatile so that the unlocked null test in the getter
     * sees a handler that another thread published inside the lock.
     */
    @Volatile
    @JvmField
    var sHandler: Handler? = null

    @Volatile
    @JvmField
    var cachedValue: String? = null

    @JvmField
    var config: NetworkRequestManager? = null

    /**
     * Memo for getProcessName. A null or empty value makes the next call repeat every lookup.
     * Writes happen without a lock, so concurrent first calls may each run the lookups and
     * overwrite one another with the same answer.
     */
    @JvmField
    var cachedProcessName: String? = null

    /**
     * Handler bound to the main looper. It is created on first read and then shared by every
     * caller, including getHandler.
     */
    @JvmStatic
    val mainHandler: Handler
        get() {
            // Double-checked creation. The outer test skips the lock once the handler exists. The
            // inner test, made while holding the lock on the AppUtils class, stops two racing
            // threads from each building a handler.
            if (sHandler == null) {
                synchronized(AppUtils::class.java) {
                    if (sHandler == null) {
                        sHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            return sHandler!!
        }

    /** The main-thread handler, under the name the render tasks use. */
    @JvmStatic
    fun getHandler(): Handler = mainHandler

    /**
     * Set once by getWorkHandler while holding the lock on the AppUtils class; the same lock
     * guards its reads.
     */
    @Volatile
    private var workHandler: Handler? = null

    /** A handler on one background thread, made on first use. */
    @JvmStatic
    fun getWorkHandler(): Handler {
        // Unlike mainHandler, every call takes the lock, even after the handler exists. The lock
        // also covers starting the thread, so at most one worker thread is created.
        synchronized(AppUtils::class.java) {
            if (workHandler == null) {
                // The thread is started before its looper is read, because a HandlerThread that
                // has not started has no looper. Nothing here quits the thread, so it stays alive
                // for the rest of the process.
                val thread = android.os.HandlerThread("app-work")
                thread.start()
                workHandler = Handler(thread.looper)
            }
            return workHandler!!
        }
    }

    /** A failed render, reported like any render event. */
    @JvmStatic
    fun reportRenderFailure(
        renderSource: String?, errorCode: Int, errorMessage: String?, adType: String,
        slotId: String?, trackingSession: TrackingSession?
    ) = reportRenderEvent(renderSource, errorCode, errorMessage, adType, slotId, trackingSession)

    /**
     * Whole minutes and hours of the absolute duration, with seconds truncated. For example,
     * 5,430,000 ms is 5430 s, so 1 hour and 30 minutes, printed as " 1 saat 30 dk" with a leading
     * space. 90,000 ms prints as "1 dk". The sign is dropped, so callers add their own wording for
     * times in the past.
     */
    fun formatDuration(durationMilliseconds: Long): String {
        val kalan = (Math.abs(durationMilliseconds) / 1000L).toInt()
        val dk = kalan / 60 % 60
        // Hours are not reduced modulo 24, so a 26-hour span prints as 26 saat and its minutes.
        val hr = kalan / 3600

        return if (hr == 0) String.format("%d dk", dk) else String.format(" %d saat %d dk", hr, dk)
    }

    /**
     * Returns the name of the current process.
     *
     * @param context the context to use for getting application information
     * @return the current process name
     */
    @JvmStatic
    fun getProcessName(context: Context?): String? {
        // A non-empty memo is returned at once. An empty string counts as missing, so the lookups
        // below run again.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }
        // try API 28+ method
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, hence the version guard. Any
            // failure leaves the memo null so that the next strategy runs.
            try {
                cachedProcessName = Application.getProcessName()
            } catch (e: Exception) {
                cachedProcessName = null
            }
        } else {
            cachedProcessName = null
        }
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }
        // try fall-back to reflection method
        try {
            // Falls back to the hidden ActivityThread.currentProcessName through reflection,
            // loading the class without initializing it. Any Throwable, such as a missing class or
            // method, is caught, and the pid scan runs next.
            val activityThreadClass =
                Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            val method: Method = activityThreadClass.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            // The method is static, so it is invoked with a null receiver. A result that is not a
            // String is treated as no answer.
            val result = method.invoke(null)
            cachedProcessName = if (result is String) result else null
        } catch (e: Throwable) {
            cachedProcessName = null
        }
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }
        // fall-back to enumerating by pid
        cachedProcessName = if (context != null) getProcessNameByPid(context) else null
        return cachedProcessName
    }

    /**
     * Scans the running app processes for the entry whose pid equals this process's pid. Returns
     * null when the service or the list is missing or no entry matches.
     */
    private fun getProcessNameByPid(context: Context): String? {
        val pid = android.os.Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (am != null) {
            val processes = am.getRunningAppProcesses()
            if (processes != null) {
                for (info in processes) {
                    if (info.pid == pid) {
                        return info.processName
                    }
                }
            }
        }
        return null
    }

    /**
     * Copies the view's parent absolute elevation into the drawable, but only when elevation
     * overlay is on. refreshBackground calls this for a view whose background is such a drawable.
     */
    @Suppress("SpellCheckingInspection")
    fun applyViewInsets(view: View, drawable: MaterialShapeDrawable) {
        if (drawable.isElevationOverlayEnabled()) {
            drawable.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view))
        }
    }

    // Encrypts the data with a random AES key and IV and packs key, IV and cipher text together.
    fun encrypt(data: String?): String? {
        // Null or empty input is returned unchanged, without the packed layout, so callers must
        // not expect every result to be decryptable.
        if (TextUtils.isEmpty(data)) {
            return data
        }
        var aesKey: String? = null
        try {
            // The 16 random bytes are turned into text by ArrayComparator.toHexString. The check
            // below keeps only a result that is 32 chars long.
            val randb: ByteArray = ByteArray(16)
            SecureRandomHolder.random.nextBytes(randb)
            aesKey = ArrayComparator.toHexString(randb)
        } catch (e: Exception) {
        }
        // A missing or wrong-length key text becomes null. swapHalves then returns null, and
        // encryption is skipped.
        if (aesKey == null || aesKey!!.length != 32) aesKey = null
        // The cipher uses the key text with its two 16-char halves swapped, while the unswapped
        // text is what gets packed. decryptAes swaps the packed text back, and swapping twice
        // restores the original, so both sides end up with the same key.
        val swappedKey = swapHalves(aesKey)
        var iv: String? = null
        try {
            // Eight random bytes whose text form must be 16 chars long. As UTF-8 bytes, those
            // chars supply the 16-byte IV that CBC mode needs.
            val randb: ByteArray = ByteArray(8)
            SecureRandomHolder.random.nextBytes(randb)
            iv = ArrayComparator.toHexString(randb)
        } catch (e: Exception) {
        }
        if (iv == null || iv.length != 16) iv = null

        var encDataStr: String? = null
        if (swappedKey == null || iv == null) {
            encDataStr = null
        } else {
            // The key bytes are the UTF-8 bytes of the swapped text, not the raw random bytes.
            // When the text is ASCII, its 32 chars give 32 bytes, which selects 256-bit AES.
            val keyspec:SecretKeySpec = SecretKeySpec((swappedKey).toByteArray(), "AES")
            try {
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keyspec, IvParameterSpec(iv.toByteArray()))
                // Base64 flag 0 is DEFAULT, which breaks lines every 76 chars. decryptAes decodes
                // with DEFAULT, which accepts those line breaks.
                encDataStr = Base64.encodeToString(cipher.doFinal(data!!.toByteArray(charset("utf-8"))), 0)
            } catch (x: Throwable) { x.message
                encDataStr = null
            }
        }
        // A leading "3", then the unswapped key text, the IV text and the Base64 cipher text are
        // handed to StringHelper.formatFour in the same order that decryptAes slices them: one
        // skipped char, 32 key chars, 16 IV chars, then the data.
        val json: String = StringHelper.formatFour("3", aesKey, iv, encDataStr)

        return json
    }

    /**
     * Appends a string form of [obj] to [buf], printing arrays inside arrays
     * recursively.
     *
     * @param buf the builder to append to
     * @param obj the object or array to format and then to append
     * @param set the arrays that are already in the process of getting
     * formatted; an array met again is printed as "..."
     */
    @JvmStatic
    fun appendDeepToString(
        buf: StringBuilder,
        obj: Any?,
        set: HashMap<Any, Any?>
    ) {
        // Null prints as "null", both for the top-level value and for elements found inside object
        // arrays.
        if (obj != null) {
            val objClass: Class<*> = obj.javaClass
            // Each primitive array type needs its own branch because Kotlin primitive arrays share
            // no common element accessor. Every branch prints like Arrays.toString, with ", "
            // after each element except the last, so an empty array prints as "[]".
            if (objClass.isArray) {
                if (obj is BooleanArray) {
                    buf.append('[')
                    val booleans = obj
                    val size = booleans.size
                    for (index in 0 until size) {
                        buf.append(booleans[index])
                        if (index != booleans.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                if (obj is ByteArray) {
                    buf.append('[')
                    val size = obj.size
                    for (index in 0 until size) {
                        buf.append(obj[index])
                        if (index != obj.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                if (obj is CharArray) {
                    buf.append('[')
                    val size = obj.size
                    for (index in 0 until size) {
                        buf.append(obj[index])
                        if (index != obj.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                if (obj is ShortArray) {
                    buf.append('[')
                    val size = obj.size
                    for (index in 0 until size) {
                        buf.append(obj[index])
                        if (index != obj.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                if (obj is IntArray) {
                    buf.append('[')
                    val size = obj.size
                    for (index in 0 until size) {
                        buf.append(obj[index])
                        if (index != obj.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                if (obj is LongArray) {
                    buf.append('[')
                    val size = obj.size
                    for (index in 0 until size) {
                        buf.append(obj[index])
                        if (index != obj.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                if (obj is FloatArray) {
                    buf.append('[')
                    val size = obj.size
                    for (index in 0 until size) {
                        buf.append(obj[index])
                        if (index != obj.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                if (obj is DoubleArray) {
                    buf.append('[')
                    val size = obj.size
                    for (index in 0 until size) {
                        buf.append(obj[index])
                        if (index != obj.size - 1) {
                            buf.append(", ")
                        }
                    }
                    buf.append(']')
                    return
                }
                // Any other array is an object array, including arrays of arrays. Its elements go
                // through this method recursively, so nested primitive arrays are printed in full.
                val objArray = obj as Array<*>
                buf.append('[')
                // The map works as the set of arrays on the current path. Arrays use identity for
                // equals and hashCode, so only the very same array is detected. Example: an
                // Object[] a with a[0] = a prints "[[...]]", because the inner visit finds a
                // already in the map.
                if (!set.containsKey(objArray)) {
                    set[objArray] = null
                    val size = objArray.size
                    for (i in 0 until size) {
                        val curObj = objArray[i]
                        appendDeepToString(buf, curObj, set)
                        if (i != objArray.size - 1) {
                            buf.append(", ")
                        }
                    }
                    // The array is removed once its elements are done. An array that appears twice
                    // side by side, rather than inside itself, therefore prints in full both
                    // times.
                    set.remove(objArray)
                } else {
                    buf.append("...")
                }
                buf.append(']')
            } else {
                // A foreign toString may throw. The failure is reported and replaced by a marker,
                // so the rest of the output still builds.
                try {
                    val objString = obj.toString()
                    buf.append(objString)
                } catch (e: Throwable) {
                    ErrorReporter.reportException(
                        "SLF4J: Failed toString() invocation on an object of type [" + obj
                            .javaClass.name + ']', e
                    )
                    buf.append("[FAILED toString()]")
                }
            }
        } else {
            buf.append("null")
        }
    }

    // Adds the relative-direction flag when a left or right gravity is set.
    fun normalizeGravity(gravity: Int): Int {
        // Left (3) and right (5) are tested as full masks. Example: LEFT|TOP, which is 51, matches
        // the left mask and gains the relative flag. CENTER_HORIZONTAL, which is 1, matches
        // neither mask and is returned unchanged, as is CENTER (17).
        return if ((gravity and 3) != 3 && (gravity and 5) != 5) gravity
        else gravity or 0x800000
    }

    /**
     * Builds a synthesized final function owned by the class, with a single parameter named
     * "value" whose type comes from ClassIdUtils' valueType. Its return type is the class's own
     * type, and it has no type parameters.
     */
    fun createSyntheticValueMethod(classDescriptor: ClassDescriptor): SyntheticFunctionDescriptor {
        val type = AnnotationsHolder.DEFAULT
        val function = SyntheticFunctionDescriptor.create(
            classDescriptor,
            NullableAnnotation.NONE,
            CallableMemberKind.SYNTHESIZED,
            classDescriptor.getSource()
        )
        val valueParameter = ValueParameterDescriptor(
            function,
            null,
            0,
            type,
            NameFactory.create("value"),
            ClassIdUtils.forClass(classDescriptor).valueType(),
            false,
            false,
            false,
            null,
            classDescriptor.getSource()
        )
        return function.initialize(
            null,
            null,
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.singletonList(valueParameter),
            classDescriptor.getType(),
            Modality.FINAL,
            DescriptorVisibility.DEFAULT
        )
    }

    // Converts the params to the parent's LayoutParams type and mirrors
    // left/right settings into their start/end counterparts.
    fun fixLayoutParams(view: View?, params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        // Conversion happens only when the view is attached to a parent. A branch returns null
        // when the params already have the parent's own type; the fallback below turns that null
        // back into the original params.
        var result: ViewGroup.LayoutParams? = if (params != null && view != null && view.getParent() != null) run {
            var fixedParams: ViewGroup.MarginLayoutParams? = null
            val parent = view.getParent()
            // A parent can extend at most one of these three layout classes, so at most one branch
            // assigns. A parent of any other type leaves null, and the given params are kept.
            if (parent is LinearLayout) {
                if (params is LinearLayout.LayoutParams) {
                    return@run null
                }
                fixedParams = LinearLayout.LayoutParams(params)
            }
            if (parent is RelativeLayout) {
                if (params is RelativeLayout.LayoutParams) {
                    return@run null
                }
                fixedParams = RelativeLayout.LayoutParams(params)
            }
            if (parent is FrameLayout) {
                if (params is FrameLayout.LayoutParams) {
                    return@run null
                }
                fixedParams = FrameLayout.LayoutParams(params)
            }
            fixedParams
        } else {
            null
        }
        // Params that needed no conversion, or whose view had no parent, are adjusted in place, so
        // the caller's object itself is changed.
        if (result == null) {
            result = params
        }
        if (result != null) {
            if (result is ViewGroup.MarginLayoutParams) {
                val marginParams = result
                // Copies left into start and right into end, so that each existing left or right
                // margin also has a relative counterpart.
                marginParams.setMarginStart(marginParams.leftMargin)
                marginParams.setMarginEnd(marginParams.rightMargin)
            }
            if (result is FrameLayout.LayoutParams) {
                val frameLayoutParams = result
                frameLayoutParams.gravity = normalizeGravity(frameLayoutParams.gravity)
            }
            if (result is LinearLayout.LayoutParams) {
                val linearLayoutParams = result
                linearLayoutParams.gravity = normalizeGravity(linearLayoutParams.gravity)
            }
            if (result is RelativeLayout.LayoutParams) {
                val relativeLayoutParams = result
                val rules = relativeLayoutParams.rules
                // Each nonzero left/right rule slot is mirrored into its relative slot. The
                // parent-aligned pair holds only a flag, so the one-argument addRule sets it. The
                // other four pass the anchor view id on unchanged.
                if (rules[9] != 0) {
                    relativeLayoutParams.addRule(20)
                }
                if (rules[11] != 0) {
                    relativeLayoutParams.addRule(21)
                }
                if (rules[0] != 0) {
                    relativeLayoutParams.addRule(16, rules[0])
                }
                if (rules[1] != 0) {
                    relativeLayoutParams.addRule(17, rules[1])
                }
                if (rules[5] != 0) {
                    relativeLayoutParams.addRule(18, rules[5])
                }
                if (rules[7] != 0) {
                    relativeLayoutParams.addRule(19, rules[7])
                }
            }
        }

        return result
    }


    @JvmStatic
    fun copyByteRange(offset: Int, length: Int, source: ByteArray): ByteArray {
        if (offset < 0) {
            throw IllegalArgumentException("offset hast to be >= 0")
        } else if (length < 0) {
            throw IllegalArgumentException("length hast to be >= 0")
        } else if (offset + length > source.size) {
            throw IllegalArgumentException("offset + length must not be greater then size of source array")
        } else {
            val dest = ByteArray(length)
            // Copies element by element into a fresh array, so the result never shares storage
            // with the source.
            for (i in dest.indices) {
                dest[i] = source[offset + i]
            }
            return dest
        }
    }

    var configStore: NetworkRequestManager? = null

    @JvmStatic
    fun getErrorMessage(code: Int): String {
        // Maps each code to a string-resource name, and unknown codes to a shared fallback name. A
        // handful of codes return fixed English text straight away and skip the resource lookup.
        val k = when (code) {
            -100 -> "tt_init_setting_config_not_complete"
            -16 -> "tt_error_ad_able_false_msg"
            -15 -> "tt_lack_android_manifest_configuration"
            -12 -> "tt_splash_not_have_cache_error"
            -11 -> "tt_splash_cache_expired_error"
            -10 -> "tt_splash_cache_parse_error"
            -9 -> "tt_request_body_error"
            -8 -> "tt_frequent_call_erroe"
            -7 -> "tt_splash_ad_load_image_error"
            -6 -> "tt_insert_ad_load_image_error"
            -5 -> "tt_banner_ad_load_image_error"
            -4 -> "tt_ad_data_error"
            -3 -> "tt_no_ad_parse"
            -2 -> "tt_net_error"
            -1 -> "tt_parse_fail"
            60001 -> "tt_ror_code_show_event_error"
            60002 -> "tt_error_code_click_event_error"
            20001 -> "tt_no_ad"
            // A `return` inside the when exits the whole function, so these codes never reach the
            // context lookup below.
            10002 -> return "load time out"
            10003 -> return "resource error"
            101 -> "tt_render_render_parse_error"
            102 -> "tt_render_main_template_invalid"
            103 -> "tt_render_diff_template_invalid"
            104 -> "tt_render_fail_meta_invalid"
            105 -> "tt_render_fail_template_parse_error"
            106 -> "tt_render_fail_unknown"
            107 -> "tt_render_fail_timeout"
            108 -> "tt_reder_ad_load_timeout"
            109 -> "tt_template_load_fail"
            113 -> return "dynamic1 parse error"
            117 -> return "dynamic1 render time_out"
            118 -> return "dynamic1 render error"
            123 -> return "dynamic2 parse error"
            127 -> return "dynamic2 render time_out"
            128 -> return "dynamic2 render error"
            133 -> return "ugen parse error"
            137 -> return "ugen render time_out"
            138 -> return "ugen render error"
            40000 -> "tt_content_type"
            40001 -> "tt_request_pb_error"
            40002 -> "tt_app_empty"
            40003 -> "tt_wap_empty"
            40004 -> "tt_adslot_empty"
            40005 -> "tt_adslot_size_empty"
            40006 -> "tt_adslot_id_error"
            40007 -> "tt_error_code_adcount_error"
            40008 -> "tt_error_image_size"
            40009 -> "tt_error_media_id"
            40010 -> "tt_error_media_type"
            40011 -> "tt_error_ad_type"
            40012, 40017 -> "tt_error_access_method_pass"
            40013 -> "tt_error_splash_ad_type"
            40014 -> "tt_error_redirect"
            40015 -> "tt_error_request_invalid"
            40016 -> "tt_error_slot_id_app_id_differ"
            40018 -> "tt_error_package_name"
            40019 -> "tt_error_adtype_differ"
            40020 -> "tt_error_new_register_limit"
            40021 -> "tt_error_apk_sign_check_error"
            40022 -> "tt_error_origin_ad_error"
            40023 -> "tt_error_union_os_error"
            40024 -> "tt_error_union_sdk_too_old"
            40026 -> "tt_error_device_ip"
            40028 -> "tt_error_update_version"
            40034 -> "tt_error_bidding_type"
            40042 -> "tt_error_interstitial_version"
            40052 -> "tt_error_empty_content"
            40060 -> return "Appid is not registered on pangle media platform"
            50001 -> "tt_sys_error"
            60007 -> "tt_error_verify_reward"
            201 -> "tt_load_creative_icon_response_error"
            202 -> "tt_load_creative_icon_error"
            else -> "tt_error_unknow"
        }
        // Resolves the chosen name through ArrayComparator.getString using the held context. Any
        // Throwable, whether from getting the context or the string, yields an empty string
        // instead of propagating.
        return try {
            val context = AppContextHolder.getContext()
            ArrayComparator.getString(context, k)
        } catch (e: Throwable) {
            ""
        }
    }

    // Checks the UTF-8 in bytes[index, limit): 0 if complete, -1 if malformed, otherwise a value for the unfinished trailing sequence
    fun findUtf8Error(index: Int, limit: Int, bytes: ByteArray): Int {
        // Fast path: skips the leading run of ASCII bytes, which are the non-negative values when
        // bytes are read as signed.
        var k = index
        while (k < limit && bytes[k] >= 0) {
            k++
        }
        if (k < limit) {
            while (k < limit) {
                val next = k + 1
                // Bytes are signed, so under UTF-8 the values -128 to -65 are continuation bytes,
                // -64 to -33 start two-byte sequences, -32 to -17 start three-byte sequences, and
                // -16 and above start four-byte sequences.
                val first = bytes[k].toInt()
                if (first < 0) {
                    // first >= -32 selects three- and four-byte leads. Lower negative values drop
                    // to the two-byte handling at the bottom of the loop.
                    if (first >= -32) {
                        if (first < -16) {
                            // Both following bytes must lie before limit. If fewer remain, control
                            // falls through to decodeUtf8CodePoint, which reports the unfinished
                            // tail.
                            if (next < limit - 1) {
                                val third = k + 2
                                val second = bytes[next].toInt()
                                // The second byte must be a continuation byte. After lead -32 it
                                // must be at least -96, which rejects overlong forms, and after
                                // lead -19 it must be below -96, which rejects surrogate code
                                // points.
                                if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                                    k += 3
                                    if (bytes[third] > -65) {
                                        return -1
                                    }
                                    continue
                                }
                                return -1
                            }
                        } else if (next < limit - 2) {
                            val third = k + 2
                            val second = bytes[next].toInt()
                            if (second <= -65) {
                                // Packs the range checks on a four-byte lead and its second byte
                                // into one shift. The result is zero only when the two bytes start
                                // a code point from U+10000 to U+10FFFF.
                                if (((second + 112) + (first shl 28)) shr 30 == 0) {
                                    val fourth = k + 3
                                    if (bytes[third] <= -65) {
                                        k += 4
                                        if (bytes[fourth] > -65) {
                                            return -1
                                        }
                                        continue
                                    }
                                    return -1
                                }
                            }
                            return -1
                        }
                        // Too few bytes remain for the sequence, so the partial tail becomes a
                        // packed state from decodeUtf8CodePoint rather than 0 or -1. Here next is
                        // the position just after the lead.
                        return decodeUtf8CodePoint(next, limit, bytes)
                    }
                    // A two-byte lead as the very last byte is returned as the lead's own negative
                    // value. Callers can tell it apart from -1 because a two-byte lead lies
                    // between -64 and -33.
                    if (next >= limit) {
                        return first
                    }
                    // Leads -64 and -63 could only encode ASCII values in two bytes, so only -62
                    // and above are accepted.
                    if (first >= -62) {
                        k += 2
                        if (bytes[next] <= -65) {
                            continue
                        }
                    }
                    return -1
                }
                // An ASCII byte inside the checked region advances by one.
                k = next
            }
            return 0
        }
        return 0
    }

    /**
     * For a 32-char input, returns the last 16 chars followed by the first 16; any other input
     * gives null. Applying it twice gives back the input, which is why encrypt and decryptAes can
     * share it. Example: sixteen a's then sixteen b's becomes the b's then the a's.
     */
    fun swapHalves(process: String?): String? {
        if (process != null && process.length == 32) {
            val tail = process.substring(16, 32)
            val head = process.substring(0, 16)
            return tail + head
        }
        return null
    }

    /**
     * Builds a descriptor for classDescriptor with the SYNTHESIZED kind and FINAL modality. It
     * passes three empty lists and a type made from classDescriptor.n() through the type factory.
     */
    fun createDescriptor(classDescriptor: q_2): b4.J_2 {
        val constructor = b4.J_2.v0(
            classDescriptor, T_2.C, f_2.SYNTHESIZED,
            classDescriptor.source
        )
        val emptyList = Collections.EMPTY_LIST
        val typeFactory = lj.E_2.E(classDescriptor)
        val variance = I0_2.INVARIANT
        return constructor.x0(
            null,
            null,
            emptyList,
            emptyList,
            emptyList,
            typeFactory.X(classDescriptor.n()),
            C_2.FINAL,
            y0_2.E
        )
    }

    /**
     * Converts an option and its children recursively. A child that is invalid makes toJson return
     * null, and JSONArray.put stores that null as an entry. An "options" array is added only when
     * it is non-empty. Any exception, even one from a child, turns the whole result into null.
     */
    fun toJson(option: SelectableOption?): JSONObject? {
        return try {
            if (option == null || !option.isValid()) {
                null
            } else {
                val json = JSONObject()
                json.put("id", option.id)
                json.put("name", option.name)
                json.put("is_selected", option.isSelected)
                if (option.hasOptions()) {
                    val array = JSONArray()
                    for (child in option.options) {
                        array.put(toJson(child))
                    }
                    if (array.length() > 0) {
                        json.put("options", array)
                    }
                }
                json
            }
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun findOperation(key: String?, type: String?): DownloadCallback? {
        // Calls getInstance before reading the static registry map. A key with no registry gives
        // null, and a mapped value of another type makes the cast throw.
        SettingsStore.getInstance()
        val registry = SettingsStore.registryMap[key] as CallbackRegistry? ?: return null
        // "alltype" tries the "oper" callback first and falls back to "maint". Any other type,
        // null included, is looked up directly.
        if ("alltype" == type) {
            val callback = registry.find("oper")
            return callback ?: registry.find("maint")
        }
        return registry.find(type)
    }

    // Wraps the JSON text, encrypted (cypher 3) when possible, else plain (cypher 0)
    fun wrapMessage(json: JSONObject): JSONObject {
        val wrapped = JSONObject()
        val text = json.toString()
        // On Android, JSONObject.toString returns null when serializing fails; an empty text
        // leaves the wrapper with no fields.
        if (!TextUtils.isEmpty(text)) {
            try {
                // Falls back to the plain text with cypher 0 when encryption gives an empty result
                // or throws. Receivers must branch on the cypher value to know whether to decrypt.
                val encrypted = encrypt(text)
                if (!TextUtils.isEmpty(encrypted)) {
                    wrapped.put("message", encrypted)
                    wrapped.put("cypher", 3)
                } else {
                    wrapped.put("message", text)
                    wrapped.put("cypher", 0)
                }
            } catch (e: Throwable) {
                try {
                    wrapped.put("message", text)
                    wrapped.put("cypher", 0)
                } catch (e2: Throwable) {
                    e2.message
                }
            }
        }
        return wrapped
    }

    /**
     * Big-endian order: the high 32 bits go to offset through offset+3, and the low 32 bits to
     * offset+4 through offset+7. For example, 0x0000000100000002 writes 00 00 00 01 00 00 00 02.
     * readLong in this object reads little-endian order, so it is not the reader for this layout.
     */
    fun writeLong(value: Long, bytes: ByteArray, offset: Int) {
        writeIntBigEndian((value ushr 32).toInt(), offset, bytes)
        writeIntBigEndian(value.toInt(), offset + 4, bytes)
    }

    @JvmStatic
    fun getIoHandler(): ThreadHandler? {
        val handlerPool = HandlerPoolHolder.pool
        // Double-checked creation of the pool's cached handler, locked on HandlerPool's class
        // rather than on AppUtils, so it does not contend with the handler getters above.
        if (handlerPool.cachedHandler == null) {
            synchronized(HandlerPool::class.java) {
                if (handlerPool.cachedHandler == null) {
                    handlerPool.cachedHandler = handlerPool.obtain(null, "csj_io_handler")
                }
            }
        }
        return handlerPool.cachedHandler
    }

    /**
     * Linear search over the range from `from` up to, but not including, `to`. Returns the first
     * matching index, or -1 for an empty range or no match. Indices outside the array throw.
     */
    fun indexOf(array: IntArray, value: Int, from: Int, to: Int): Int {
        for (index in from until to) {
            if (array[index] == value) {
                return index
            }
        }
        return -1
    }

    fun applyBase64Foreground(viewGroup: ViewGroup?, trackingSession: TrackingSession?) {
        if (viewGroup == null || trackingSession == null) {
            return
        }
        // The cast assumes the session is an AdInfo; any other type throws here, before the try
        // blocks below.
        if (TextUtils.isEmpty((trackingSession as AdInfo).foregroundBase64)) {
            return
        }
        try {
            // The tag is set before decoding, so a view is decorated at most once, and a failed
            // decode is not retried on a later call.
            val k = ClipMarker.tagKey
            if (viewGroup.getTag(k) != null) {
                return
            }
            viewGroup.setTag(k, k)
            var bitmapDrawable: BitmapDrawable? = null
            val resources = viewGroup.resources
            try {
                val encoded = (trackingSession as AdInfo).foregroundBase64
                if (!TextUtils.isEmpty(encoded)) {
                    val bytes = Base64.decode(encoded, Base64.DEFAULT)
                    bitmapDrawable =
                        BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                    // Repeat mode tiles the decoded image over the whole foreground, and the
                    // target density scales the tiles to the screen's display metrics.
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    bitmapDrawable.setTargetDensity(resources.displayMetrics)
                }
            } catch (e: Throwable) {
                bitmapDrawable = null
            }
            if (bitmapDrawable != null) {
                viewGroup.foreground = bitmapDrawable
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    fun createInfo(owner: e_2, type: s1.J_2?, attributes: AnnotationSet?): b4.I_2? {
        // A null type gives null. Otherwise the owner, a value built from owner and type, and the
        // attributes are wrapped together.
        return if (type == null) null else b4.I_2(owner, m.D_2(owner, type), attributes)
    }

    @JvmStatic
    fun loadUrlOrScript(webView: WebView?, url: String?) {
        if (webView == null) {
            return
        }
        // "javascript:" strings go to evaluateJavascript with no result callback. If that throws,
        // the same string falls through to loadUrl.
        if (url != null && url.startsWith("javascript:")) {
            try {
                webView.evaluateJavascript(url, null)
                return
            } catch (e: Throwable) {
            }
        }
        try {
            // Every other string, null included, is passed to loadUrl. Any Throwable from the
            // WebView is swallowed.
            webView.loadUrl(url)
        } catch (e: Throwable) {
        }
    }

    /**
     * Saturates instead of wrapping. For example, 3,000,000,000 gives Int.MAX_VALUE
     * (2,147,483,647), and -3,000,000,000 gives Int.MIN_VALUE.
     */
    fun clampToInt(value: Long): Int {
        return when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> value.toInt()
        }
    }

    /**
     * Closes quietly: a null argument is ignored, and any Throwable thrown by close is swallowed.
     */
    fun power(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: Throwable) {
            e.message
        }
    }

    fun createDeclarationDescriptor(
        owner: W_2,
        attributes: AnnotationSet,
        flag: Boolean,
        listener: h
    ): b4.G_2 {
        // The owner supplies its own visibility and the value of owner.q(). The kind is always
        // DECLARATION, and the flag parameter is passed through in the fifth position.
        return b4.G_2(
            owner, attributes, owner.q(), owner.visibility,
            flag, false, false, f_2.DECLARATION, null, listener
        )
    }

    fun reportRenderEvent(
        renderSource: String?, errorCode: Int, errorMessage: String?, adType: String,
        slotId: String?, trackingSession: TrackingSession?
    ) {
        var msg = errorMessage
        // An empty message is filled from getErrorMessage, which can itself return an empty
        // string.
        if (TextUtils.isEmpty(msg)) {
            msg = getErrorMessage(errorCode)
        }
        val json = JSONObject()
        // Payload fields are best effort. An exception while filling them is swallowed, and
        // whatever was already put is still sent.
        try {
            json.put("render_source", renderSource)
            // The cast runs inside the try. A session that is null or not an AdInfo therefore only
            // loses the template fields, though the creative-id line below still calls
            // getCreativeId on any non-null session.
            val template = (trackingSession as AdInfo).template
            if (template != null) {
                json.put("tpl_id", template.templateId)
                // An engine version is reported only for the "Web" source. The main template
                // reports v1 or v3 depending on usesV3Engine, and the secondary template always
                // reports v3.
                if ("Web" == renderSource) {
                    if (!template.usesV3Engine()) {
                        json.put("engine_version", "v1")
                    } else {
                        json.put("engine_version", "v3")
                    }
                }
            } else if (trackingSession.secondaryTemplate != null) {
                json.put("tpl_id", trackingSession.secondaryTemplate!!.templateId)
                if ("Web" == renderSource) {
                    json.put("engine_version", "v3")
                }
            }
        } catch (e: Exception) {
        }
        val builder = ReportBuilder.create()
        // Maps the ad-type name to a numeric type; any name not listed reports 5.
        val type = when (adType) {
            "banner_ad" -> 1
            "rewarded_video" -> 7
            "open_ad" -> 3
            "fullscreen_interstitial_ad" -> 8
            "interaction" -> 2
            else -> 5
        }
        builder.adType = type
        builder.slotId = slotId
        // A null session gives an empty creative id.
        builder.creativeId = if (trackingSession != null) trackingSession.getCreativeId() else ""
        builder.code = errorCode
        builder.payload = json.toString()
        builder.message = msg
        AppRuntime.getInstance()
        builder.eventName = "express_ad_render"
        // The finished builder is wrapped in a PrebuiltEvent with the fixed name
        // "express_ad_render" and handed to the held context's enqueue.
        AppContextHolder.get().enqueue(PrebuiltEvent(builder))
    }


    /**
     * Komutu işleyerek uygun aksiyonu gerçekleştirir ve sonuç metnini döner.
     * @param command Komut stringi
     * @param fragment AssistantFragment referansı (bağlam için)
     * @param repeatCount Komutun tekrar sayısı; 1'den büyükse ekranlar kısa gecikmeyle açılır
     * ve boş ya da kısa bir metin döner.
     * @return Yapılan eyleme göre metin
     */
    @JvmStatic
    fun handleCommand(command: String, fragment: AssistantFragment, repeatCount: Int): String {
        // Default reply for commands that match no prefix, or no case inside a prefix. The
        // branches below overwrite it or return early.
        var reply = "Unknown action"

        // Dispatch goes by prefix in a fixed order: menu, settings ("{/ayar"), information
        // ("{/bilgi"), actions, and finally any text containing a prayer-time or city placeholder.
        // Only that last test uses contains, so placeholders embedded in longer text are also
        // filled.
        if(command.startsWith("{/menu")){
            if(command.startsWith("{/menu/kuran")){
                // Gated on the package name. The excluded variant gets the fixed "does not contain
                // this feature" reply, and no message is posted.
                if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                    // Every screen-opening message built here has what = 2. Its obj is a link from
                    // TimeUtil.makeLink, a ReminderConfig, or null for an unknown menu path.
                    val msg = Message().apply {
                        what = 2
                    }

                    if(command.contains("?id=")){
                        // Takes the text after "id=" and strips the closing brace; a value that is
                        // not numeric throws NumberFormatException out of this method. Example:
                        // "{/menu/kuran?id=2255}" gives ayetid 2255, so sure_id is 2 and the
                        // remainder is 255.
                        val ayetid:Int = Integer.parseInt(command.split("id=")[1].replace("}",""))
                        val sure_id:Int = ayetid/1000

                        // A remainder of 1 names the chapter from the resource array at index
                        // sure_id − 1, so 36001 reads entry 35. Any other id still opens through
                        // the link, but with a generic reply unless it is one of the four fixed
                        // ids below.
                        if(ayetid - (sure_id*1000) == 1){
                            reply = fragment.resources.getStringArray(R.array.sure_isimleri)[sure_id-1] + " suresi açılıyor"
                        }
                        else if(ayetid == 2255){
                            reply = "Ayetel Kürsi açılıyor."
                        }
                        else if(ayetid == 59021){
                            reply = "Haşr suresi 21. ayet açılıyor"
                        }
                        else if(ayetid == 59020){
                            reply = "Haşr suresi 20. ayet açılıyor"
                        }
                        else if(ayetid == 2285){
                            reply = "Amenerrasulü açılıyor."
                        }
                        else {
                            reply = "Kuran-ı Kerim ekranı açılıyor"
                        }
                        msg.obj = TimeUtil.makeLink("ezanvakti://ezanvaktipro.com/kuran/ayet/", ayetid)
                    }
                    else if(command.contains("?p=")){
                        // Page and section numbers are parsed the same way as the id, from the
                        // text after "p=" or "j=", and each becomes both the reply number and the
                        // link argument.
                        val sayfa:Int = Integer.parseInt(command.split("p=")[1].replace("}",""))
                        reply = sayfa.toString() + ". Kuran-ı Kerim sayfası açılıyor."
                        msg.obj = TimeUtil.makeLink("ezanvakti://ezanvaktipro.com/kuran/sayfa/", sayfa)
                    }
                    else if(command.contains("?j=")){
                        val cuz:Int = Integer.parseInt(command.split("j=")[1].replace("}",""))
                        reply = cuz.toString() + ". cüz açılıyor."
                        msg.obj = TimeUtil.makeLink("ezanvakti://ezanvaktipro.com/kuran/cuz/", cuz)
                    }
                    else{
                        reply = "Kuran-ı Kerim ekranı açılıyor"
                    }
                    // When no link was parsed, the message carries a config that names
                    // CepMainActivity instead.
                    val options: ReminderConfig?
                    if(msg.obj==null){
                        options = ReminderConfig()
                        options.firstIndex = 5
                        options.secondIndex = -1
                        options.typeClass = CepMainActivity::class.java

                        msg.obj = options
                    }
                    // A command repeated more than once is posted after 10 ms instead of 1 s, and
                    // the reply is cleared.
                    fragment.messageHandler.sendMessageDelayed(msg, if(repeatCount > 1) 10L else 1000L)

                    if(repeatCount > 1) reply = ""
                }
                else{
                    reply = "This release does not contain this feature"
                }
            }
            else{
                // Exact string match. An unknown path gives null options, and the message below is
                // still posted, with a null obj.
                val options: ReminderConfig? = when(command){
                    "{/menu/ayarlar}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 3 //Ayarlar
                        options.secondIndex = 20
                        reply = "Ayarlar ekranı açılıyor"
                        options
                    }
                    "{/menu/hatirlaticilar}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 22
                        options.secondIndex = 44
                        reply = "Hatırlatıcılar ekranı açılıyor"
                        options
                    }
                    "{/menu/dualar}"-> {
                        val options = ReminderConfig()
                        options.firstIndex = 32 //Dualar
                        options.secondIndex = 48
                        reply = "Dualar ekranı açılıyor"
                        options
                    }
                    "{/menu/esma}"-> {
                        val options = ReminderConfig()
                        options.firstIndex = 26
                        options.typeClass = SeldaVoActivity::class.java
                        options.secondIndex = -1
                        reply = "Esmaül hüsna ekranı açılıyor"
                        options
                    }
                    "{/menu/ajanda}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 50 //Ajanda
                        options.secondIndex = -1
                        reply = "Ajanda ekranı açılıyor"
                        options
                    }
                    "{/menu/kutuphane}" -> {
                        if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                            val options = ReminderConfig()
                            options.firstIndex = 30
                            options.secondIndex = -1

                            reply = "Kütüphane Ekranı açılıyor"
                            options
                        }
                        else{
                            // This `return` leaves handleCommand itself, so the message below is
                            // never posted for the excluded variant.
                            return "This release does not contain this feature"
                        }
                    }
                    "{/menu/tesbihat}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 7
                        options.secondIndex = 99
                        reply = "Tesbihat ekranı açılıyor"
                        options
                    }
                    "{/menu/onlinezikirler}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 19
                        options.secondIndex = 34
                        reply = "Onlin zikirler ekranı açılıyor"
                        options
                    }
                    "{/menu/zikirdunyasi}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 18
                        options.secondIndex = 30
                        reply = "Welmenix dünyası ekranı açılıyor"
                        options
                    }
                    "{/menu/zekatmatik}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 29
                        options.secondIndex = -1
                        reply = "Zekatmatik ekranı açılıyor"
                        options
                    }
                    "{/menu/zikirmatik}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 12
                        options.secondIndex = 31
                        reply = "Zikirmatik ekranı açılıyor"
                        options
                    }
                    "{/menu/tebrikkarti}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 31
                        options.secondIndex = -1
                        options.typeClass = GreetingsActivity::class.java
                        reply = "Tebrik kartları ekranı açılıyor"
                        options
                    }
                    "{/menu/ameldefteri}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 15
                        options.secondIndex = 60
                        reply = "Amel defteri ekranı açılıyor"
                        options
                    }
                    "{/menu/pusula}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 1
                        options.secondIndex = 1
                        reply = "Kıble pusulası ekranı açılıyor"
                        options
                    }
                    "{/menu/yakincami}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 2
                        options.secondIndex = 2
                        options.typeClass = HaritaActivity::class.java
                        reply = "Yakın camiler ekranı açılıyor"
                        options
                    }
                    "{/menu/imsakiye}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 10
                        options.secondIndex = 46
                        reply = "İmsakiye ekranı açılıyor"
                        options
                    }
                    "{/menu/vaktinhadisi}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 27
                        options.typeClass = LandebexGosterenActivity::class.java
                        options.secondIndex = -1
                        reply = "Vaktin hadisi ekranı açılıyor"
                        options
                    }
                    "{/menu/kazalar}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 13
                        options.secondIndex = 42
                        reply = "Kazalar ekranı açılıyor"
                        options
                    }
                    "{/menu/hatimpaylasimi}" -> {
                        if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                            val options = ReminderConfig()
                            options.firstIndex = 9
                            options.secondIndex = 9
                            reply = "Hatim paylaşımı ekranı açılıyor"
                            options
                        }
                        else{
                            return "This release does not contain this feature"
                        }
                    }
                    "{/menu/duakardesligi}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 16
                        options.secondIndex = 47
                        reply = "Dua Kardeşliği ekranı açılıyor"
                        options
                    }
                    "{/menu/destek}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 25
                        options.secondIndex = 11
                        reply = "Destek ekranı açılıyor"
                        options
                    }
                    "{/menu/asriserifler}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 8
                        options.secondIndex = 99
                        reply = "Aşırlar ekranı açılıyor"
                        options
                    }
                    "{/menu/dinigunler}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 23
                        options.secondIndex = 43
                        reply = "Dini günler ekranı açılıyor"
                        options
                    }
                    "{/menu/okunanayetibul}" -> {
                        if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                            val options = ReminderConfig()
                            options.firstIndex = 51
                            options.secondIndex = -1
                            options.typeClass = AyahFinderActivity::class.java
                            reply = "Ayet bulma ekranı açılıyor"
                            options
                        }
                        else{
                            return "This release does not contain this feature"
                        }
                    }
                    "{/menu/canliyayin}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 17
                        options.secondIndex = -1
                        options.typeClass = PlayerActivity::class.java
                        reply = "Canlı yayın ekranı açılıyor"
                        options
                    }
                    "{/menu/radyo}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 46
                        options.secondIndex = -1
                        options.typeClass = RadioFragment::class.java
                        reply = "Radyo ekranı açılıyor"
                        options
                    }
                    "{/menu/multimedya}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 14
                        options.secondIndex = -1
                        options.typeClass = MultimediaActivity::class.java
                        reply = "Multimedya ekranı açılıyor"
                        options
                    }
                    "{/menu/hesabım}" -> {
                        // This config leaves firstIndex at whatever value ReminderConfig starts
                        // with.
                        val options = ReminderConfig()
                        options.secondIndex = 2
                        options.typeClass = LoginActivity::class.java
                        reply = "Hesabım ekranı açılıyor"
                        options
                    }
                    "{/menu/hikmetname}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 52
                        options.typeClass = HikmetnameActivity::class.java
                        options.secondIndex = -1
                        reply = "Hikmetname ekranı açılıyor"
                        options
                    }
                    "{/menu/rentevio}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 55
                        options.secondIndex = 70
                        reply = "Rentevio ekranı açılıyor"
                        options
                    }
                    "{/menu/ezber}" -> {
                        if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                            val options = ReminderConfig()
                            options.firstIndex = 54
                            options.typeClass = EzberActivity::class.java
                            options.secondIndex = -1
                            reply = "Ezber ekranı açılıyor"
                            options
                        }
                        else{
                            return "This release does not contain this feature"
                        }
                    }
                    "{/menu/hicrimiladi}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 24
                        options.secondIndex = 41
                        reply = "Hicri/Miladi çevirme ekranı açılıyor"
                        options
                    }
                    "{/menu/tema}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 11
                        options.secondIndex = -2
                        reply = "Tema seçim ekranı açılıyor"
                        options
                    }
                    "{/menu/reklam}" -> {
                        fragment.context
                        return "You have already adfree version"
                    }
                    "{/menu/sehirekle}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 56
                        options.secondIndex = 56
                        reply = "Şehir ekleme ekranı açılıyor"
                        options
                    }
                    "{/menu/vaktindekil}" -> {
                        val options = ReminderConfig()
                        options.firstIndex = 30
                        options.secondIndex = -1
                        reply = "Vaktinde kıl özelliği çağrılıyor"
                        options
                    }
                    else -> null
                }

                val msg = Message().apply {
                    what = 2
                    obj = options
                }
                fragment.messageHandler.sendMessageDelayed(msg, if(repeatCount > 1) 10L else 1000L)
                if(repeatCount > 1) reply = ""
            }
        }
        else if(command.startsWith("{/ayar")){
            // Application-wide preferences used by every putBooleanApply and setIntPref case
            // below. The notebook cases open their own store, and the account cases use a
            // UserSession.
            val sharedPref = (fragment.requireActivity().applicationContext as EzanVaktiApplication).prefs

            when(command){
                "{/ayar/hesabim/bilgilendirme/bildirim/ac}" -> {
                    // Login is checked on the calling thread. The task then runs on a new thread,
                    // so the reply only says that the change has started.
                    val session = UserSession(fragment.requireActivity())
                    if(session.isLoggedIn){
                        val sptask = ServiceFlagOnTask(session)
                        Thread(sptask).start()
                        reply = "Bildirim ayarlarınıza push bildirim seçeneği ekleniyor"
                    }
                    else{
                        return "Not logged in yet"
                    }
                }
                "{/ayar/hesabim/bilgilendirme/bildirim/kapat}" -> {
                    val session = UserSession(fragment.requireActivity())
                    if(session.isLoggedIn){
                        val sptask = ServiceFlagOffTask(session)
                        Thread(sptask).start()
                        reply = "Bildirim ayarlarınıza push bildirim seçeneği kapatılıyor"
                    }
                    else{
                        return "Not logged in yet"
                    }
                }
                "{/ayar/hesabim/bilgilendirme/email/kapat}" -> {
                    val session = UserSession(fragment.requireActivity())
                    if(session.isLoggedIn){
                        val sptask = ServiceDisableTask(session)
                        Thread(sptask).start()
                        reply = "Bildirim ayarlarınıza email bildirim seçeneği kapatılıyor"
                    }
                    else{
                        return "Not logged in yet"
                    }
                }
                "{/ayar/hesabim/bilgilendirme/email/ac}" -> {
                    val session = UserSession(fragment.requireActivity())
                    if(session.isLoggedIn){
                        val sptask = ServiceEnableTask(session)
                        Thread(sptask).start()
                        reply = "Bildirim ayarlarınıza email bildirim seçeneği ekleniyor"
                    }
                    else{
                        return "Not logged in yet"
                    }
                }
                "{/ayar/ameldefteri/uyari/ac}" -> {
                    // A separate preferences file holds this flag, and it shadows the outer
                    // sharedPref inside this branch.
                    val sharedPref = fragment.requireActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE)
                    sharedPref.edit().putBoolean("uyari", true).apply()
                    reply = "Amel defteri uyarısı açıldı"
                }
                "{/ayar/ameldefteri/uyari/kapat}" -> {
                    val sharedPref = fragment.requireActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE)
                    sharedPref.edit().putBoolean("uyari", false).apply()
                    reply = "Amel defteri uyarısı kapatıldı"
                }
                "{/ayar/vakitoncesi/imsak/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "imsakuyarionoff", true)
                    reply = "İmsak vaktinden önceki uyarı açıldı"
                }
                "{/ayar/vakitoncesi/imsak/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "imsakuyarionoff", false)
                    reply = "İmsak vaktinden önceki uyarı kapatıldı"
                }
                "{/ayar/vakitoncesi/gunes/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "gunesuyarionoff", true)
                    reply = "Güneş vaktinden önceki uyarı açıldı"
                }
                "{/ayar/vakitoncesi/gunes/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "gunesuyarionoff", false)
                    reply = "Güneş vaktinden önceki uyarı kapatıldı"
                }
                "{/ayar/vakitoncesi/ogle/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ogleuyarionoff", true)
                    reply = "Öğle vaktinden önceki uyarı açıldı"
                }
                "{/ayar/vakitoncesi/ogle/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ogleuyarionoff", false)
                    reply = "Öğle vaktinden önceki uyarı kapatıldı"
                }
                "{/ayar/vakitoncesi/ikindi/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ikindiuyarionoff", true)
                    reply = "İkindi vaktinden önceki uyarı açıldı"
                }
                "{/ayar/vakitoncesi/ikindi/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ikindiuyarionoff", false)
                    reply = "İkindi vaktinden önceki uyarı kapatıldı"
                }
                "{/ayar/vakitoncesi/aksam/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "aksamuyarionoff", true)
                    reply = "Akşam vaktinden önceki uyarı açıldı"
                }
                "{/ayar/vakitoncesi/aksam/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "aksamuyarionoff", false)
                    reply = "Akşam vaktinden önceki uyarı kapatıldı"
                }
                "{/ayar/vakitoncesi/yatsi/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "yatsiuyarionoff", true)
                    reply = "Yatsı vaktinden önceki uyarı açıldı"
                }
                "{/ayar/vakitoncesi/yatsi/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "yatsiuyarionoff", false)
                    reply = "Yatsı vaktinden önceki uyarı kapatıldı"
                }
                "{/ayar/vakit/imsak/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "sabahezanonoff", true)
                    reply = "Sabah ezanı uyarısı açıldı"
                }
                "{/ayar/vakit/imsak/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "sabahezanonoff", false)
                    reply = "Sabah ezanı uyarısı kapatıldı"
                }
                "{/ayar/vakit/ogle/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ogleezanonoff", true)
                    reply = "Öğle ezanı uyarısı açıldı"
                }
                "{/ayar/vakit/ogle/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ogleezanonoff", false)
                    reply = "Öğle ezanı uyarısı kapatıldı"
                }
                "{/ayar/vakit/ikindi/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ikindiezanonoff", true)
                    reply = "İkindi ezanı uyarısı açıldı"
                }
                "{/ayar/vakit/ikindi/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "ikindiezanonoff", false)
                    reply = "İkindi ezanı uyarısı kapatıldı"
                }
                "{/ayar/vakit/aksam/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "aksamezanonoff", true)
                    reply = "Akşam ezanı uyarısı açıldı"
                }
                "{/ayar/vakit/aksam/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "aksamezanonoff", false)
                    reply = "Akşam ezanı uyarısı kapatıldı"
                }
                "{/ayar/vakit/yatsi/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "yatsiezanonoff", true)
                    reply = "Yatsı ezanı uyarısı açıldı"
                }
                "{/ayar/vakit/yatsi/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "yatsiezanonoff", false)
                    reply = "Yatsı ezanı uyarısı kapatıldı"
                }
                "{/ayar/kisisel/iftarsayaci/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "iftarsayaci", true)
                    reply = "İftar sayacı ayarı açıldı"
                }
                "{/ayar/kisisel/iftarsayaci/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "iftarsayaci", false)
                    reply = "İftar sayacı ayarı kapatıldı"
                }
                "{/ayar/gecemodu/ac}" -> {
                    // darkmode is stored as 1 for on, 2 for off and 0 for automatic, and the
                    // application applies it right away.
                    TimeUtil.setIntPref(sharedPref, "darkmode", 1)
                    (fragment.requireActivity().applicationContext as EzanVaktiApplication).applyDarkMode()
                    reply = "Karanlık/Gece modu aktif edildi"
                }
                "{/ayar/gecemodu/kapat}" -> {
                    TimeUtil.setIntPref(sharedPref, "darkmode", 2)
                    (fragment.requireActivity().applicationContext as EzanVaktiApplication).applyDarkMode()
                    reply = "Karanlık/Gece modu kapatıldı"
                }
                "{/ayar/gecemodu/otomatik}" -> {
                    TimeUtil.setIntPref(sharedPref, "darkmode", 0)
                    (fragment.requireActivity().applicationContext as EzanVaktiApplication).applyDarkMode()
                    reply = "Karanlık/Gece otomatik olarak ayarlandı"
                }
                "{/ayar/vakitsessiz/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "vakitsessiz", true)
                    reply = "Ezan vaktinde sessize alma ayarı açıldı"
                }
                "{/ayar/vakitsessiz/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "vakitsessiz", false)
                    reply = "Ezan vaktinde sessize alma ayarı kapatıldı"
                }
                "{/ayar/cumasessiz/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "cumatakip", true)
                    reply = "Cuma namazı vaktinde sessize alma ayarı açıldı"
                }
                "{/ayar/cumasessiz/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "cumatakip", false)
                    reply = "Cuma namazı vaktinde sessize alma ayarı kapatıldı"
                }
                "{/ayar/kazatakibi/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "kazatakip", true)
                    reply = "Otomatik kaza takibi ayarı açıldı"
                }
                "{/ayar/kazatakibi/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "kazatakip", false)
                    reply = "Otomatik kaza takibi ayarı kapatıldı"
                }
                "{/ayar/sabahimsakvaktinde/ac}" -> {
                    StringHelper.putBooleanApply(sharedPref, "isimsakvaktinde", true)
                    reply = "Sabah ezanını imsak vaktinte uyarma ayarı yapıldı. Not: Türkiye'de sabah ezanları sadece ramazan ayında imsak vaktinde okunur. Diğer zamanlarda Güneş doğmadan bir saat önce okunur. Bu ayarı açtığınız için uyarı verildiğinde ramazan haricinde henüz sabah namazı saati gelmemiş olacaktır."
                }
                "{/ayar/sabahimsakvaktinde/kapat}" -> {
                    StringHelper.putBooleanApply(sharedPref, "isimsakvaktinde", false)
                    reply = "Sabah ezanını imsak vaktinte uyarma ayarı kapatıl. Not: Ramazan ayında bir yanlışlığa mahal vermemek adına sabah ezanı imsak vakinde okunacaktır."
                }
            }

            // For any settings command repeated more than once, the reply is replaced by a waiting
            // text, although the preference has already been written. A settings path that matches
            // no case keeps "Unknown action" unless it is repeated.
            if(repeatCount > 1) reply = fragment.getString(R.string.assistant_repeat_wait)
        }
        else if(command.startsWith("{/bilgi")){
            reply = getReligiousDayMessage(command, fragment)
        }
        else if(command.startsWith("{/action")) {
            val session = UserSession(fragment.requireActivity())
            // The when is an expression, so each branch's last value becomes the reply.
            reply = when(command){
                "{/action/yedekle}" -> {
                    if (session.isLoggedIn) {
                        val task = BackupTask(session, fragment)
                        task.start()
                        fragment.getString(R.string.backup_in_progress)
                    }
                    else{
                        "Not logged in yet"
                    }
                }
                "{/action/yedektenyukle}" -> {
                    if (session.isLoggedIn) {
                        val task = RestoreTask(session, fragment)
                        task.start()
                        fragment.getString(R.string.restore_in_progress)
                    }
                    else{
                        "Not logged in yet"
                    }
                }
                "{/action/mail}" -> {
                    // Posts what = 3 with no obj, with the same delay rule as the menu messages.
                    fragment.messageHandler.sendEmptyMessageDelayed(3, if(repeatCount > 1) 10L else 1000L)
                    if(repeatCount > 1) "" else "Geri bildirim ekranı açılıyor"
                }
                "{/action/vakitleriyukle}" -> {
                    val app = fragment.requireActivity().applicationContext as EzanVaktiApplication
                    // `!!` throws if the application has no prayer times loaded yet. The download
                    // runs asynchronously, and CityPickListener receives the result.
                    val city = app.prayerTimes!!
                    PrayerTimesDownloader.fetchTimesAsync(fragment.requireActivity(), city.city, city.cityIndex, CityPickListener(fragment))
                    fragment.getString(R.string.update_in_progress)
                }
                else -> "Unknown action"
            }
        }
        else if(command.contains("{/vakit") || command.contains("{/sehir")) {
            reply = replacePrayerPlaceholders(command, fragment)
        }
        return reply
    }

    /**
     * Decrypts a string with this layout:
     * 1 char  : ignored
     * 32 chars: AES key, passed through swapHalves
     * 16 chars: IV
     * rest    : Base64 of the AES/CBC/PKCS5Padding encrypted data
     *
     * @param encrypted the encrypted string data.
     * @return the decrypted data, null if it cannot be decrypted, or the input itself when it
     * is shorter than 49 chars or no key is found
     */
    @JvmStatic
    fun decryptAes(encrypted: String?): String? {
        var decryptedString: String? = encrypted
        // 49 chars means 1 skipped char, 32 key chars and 16 IV chars. A string of exactly 49
        // chars has empty data and decrypts to null. Shorter strings are returned unchanged.
        if (!TextUtils.isEmpty(encrypted) && (encrypted!!.length >= 49)) {
            val key: String? = swapHalves(encrypted.substring(1, 16 + 16 + 1))
            val iv: String? = encrypted.substring(16 + 16 + 1, 16 + 16 + 16 + 1)
            val encryptedData: String = encrypted.substring(16 + 16 + 16 + 1)
            if (iv != null && key != null) {
                if (!TextUtils.isEmpty(encryptedData)) {
                    try {
                        val decodedEncrypted = Base64.decode(encryptedData, Base64.DEFAULT)
                        // AES/CBC cipher with the key and IV
                        val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        cipher.init(
                            Cipher.DECRYPT_MODE,
                            secretKeySpec,
                            IvParameterSpec(iv.toByteArray())
                        )
                        // Decrypt the data and create the string
                        decryptedString = String(cipher.doFinal(decodedEncrypted))
                    } catch (ex: Throwable) {
                        ex.message
                        // Bad Base64, a wrong key or broken padding all end here and give null.
                        decryptedString = null
                    }
                } else {
                    decryptedString = null
                }
            }
        }
        return decryptedString
    }

    // Interpolated progress of the animator, with the raw fraction capped at 1.
    @JvmStatic
    fun getInterpolatedProgress(animator: ValueAnimator): Float {
        // Play time divided by duration; for example, 150 ms into a 300 ms animation gives 0.5
        // before interpolation. With a zero duration the division gives infinity, which min caps
        // at 1, or NaN at time zero, which min passes through.
        val rawProgress = min(animator.getCurrentPlayTime().toFloat() / animator.getDuration(), 1f)
        return animator.getInterpolator().getInterpolation(rawProgress)
    }

    @JvmStatic
    fun createFunctionDescriptor(
        constructor: ConstructorOwnerDescriptor,
        annotations: AnnotationSet,
        valueParameters: AnnotationSet,
        isPrimary: Boolean,
        sourceVersionFlags: SearchSession,
        original: OriginalConstructorDescriptor
    ): FunctionDescriptorImpl {
        // The descriptor is named after the constructor owner. It must exist before
        // computeReturnType runs, because that call receives the descriptor itself along with the
        // owner's type.
        val descriptorImpl = FunctionDescriptorImpl(
            constructor,
            annotations,
            constructor.getName(),
            sourceVersionFlags,
            isPrimary,
            false,
            false,
            MembersCallableMemberKind.DECLARATION,
            null,
            original
        )
        descriptorImpl.returnType = FunctionDescriptorImpl.computeReturnType(
            descriptorImpl,
            constructor.getType(),
            valueParameters
        )
        return descriptorImpl
    }

    /*
     * Big-endian converting util
     */
    @JvmStatic
    fun readInt(offset: Int, bytes: ByteArray): Int {
        // Only the top byte skips masking, because shl 24 pushes its sign-extension bits out. The
        // other bytes are masked to 0..255. For example, 00 00 01 02 gives 258, and FF FF FF FF
        // gives -1.
        return (((bytes[offset].toInt()) shl 24) or
                ((bytes[offset + 1].toInt() and 0xFF) shl 16) or
                ((bytes[offset + 2].toInt() and 0xFF) shl 8) or
                (bytes[offset + 3].toInt() and 0xFF))
    }

    /**
     * Returns the answer text for an assistant link such as "{/bilgi/dinigun/ramazan}",
     * or "Unknown action" for any other link.
     */
    @JvmStatic
    fun getReligiousDayMessage(link: String, assistantFragment: AssistantFragment): String {
        // `!!` throws if the fragment is no longer attached to an activity or the application has
        // no prayer times loaded yet.
        val mainApplication = assistantFragment.getActivity()!!.getApplicationContext() as EzanVaktiApplication
        val prayerTimes = mainApplication.prayerTimes!!
        // Date.year counts from 1900, hence the +1900. The list is rebuilt for the current year on
        // every call.
        val days: ArrayList<ReligiousDaysFragment.ReligiousDay> = ReligiousDaysFragment.buildDayList(
            (Date().year + 1900), assistantFragment.getActivity()
        )
        when (link) {
            "{/bilgi/dinigun/beratkandili}" -> {
                // Each case picks a day by its type code. findByCode scans from the end, so the
                // last entry of that type wins, and a missing entry gives the fixed error reply.
                val berat: ReligiousDaysFragment.ReligiousDay =
                    findByCode(16, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    berat,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Berat kandili tarihi: "),
                    ". "
                )
                // The reply treats a positive count as days still to come and a negative one as
                // days already past, negating it for display. Zero means today.
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(berat.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce berat kandilidir."
                } else {
                    // On the day itself, the reply is rebuilt with a "Bugün (" prefix and the
                    // day's suffix instead of extending content.
                    return StringHelper.appendFormattedDate(
                        berat,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") berat kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/mevlitkandili}" -> {
                val mevlit: ReligiousDaysFragment.ReligiousDay =
                    findByCode(13, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    mevlit,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Mevlit kandili tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(mevlit.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce mevlit kandilidir."
                } else {
                    return StringHelper.appendFormattedDate(
                        mevlit,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") mevlit kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/regaibkandili}" -> {
                val regaip: ReligiousDaysFragment.ReligiousDay =
                    findByCode(14, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    regaip,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Regaib kandili tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(regaip.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce regaib kandilidir."
                } else {
                    return StringHelper.appendFormattedDate(
                        regaip,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") regaib kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/mirackandili}" -> {
                val mirac: ReligiousDaysFragment.ReligiousDay =
                    findByCode(15, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    mirac,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Miraç kandili tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(mirac.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce miraç kandilidir."
                } else {
                    return StringHelper.appendFormattedDate(
                        mirac,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") mira\u00e7 kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/ucaylar}" -> {
                val ucayBasi: ReligiousDaysFragment.ReligiousDay =
                    findByCode(12, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    ucayBasi,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Üçaylar başlangıç tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(ucayBasi.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün öncedir."
                } else {
                    return StringHelper.appendFormattedDate(
                        ucayBasi,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") üçaylar başlangıcıdır."
                    )
                }
            }

            "{/bilgi/dinigun/kadirgecesi}" -> {
                val kadir: ReligiousDaysFragment.ReligiousDay =
                    findByCode(17, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    kadir,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Kadir gecesinin tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(kadir.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce kadir gecesiydi"
                } else {
                    return StringHelper.appendFormattedDate(
                        kadir,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") kadir gecesidir"
                    )
                }
            }

            "{/bilgi/dinigun/ramazan}" -> {
                val ramazanBasi: ReligiousDaysFragment.ReligiousDay =
                    findByCode(11, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    ramazanBasi,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Ramazan ayı başlangıç tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(ramazanBasi.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce ramazan başlangıç tarihi idi."
                } else {
                    return StringHelper.appendFormattedDate(
                        ramazanBasi,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") ramazan başlangıcıdır."
                    )
                }
            }

            "{/bilgi/dinigun/ramazanbayrami}" -> {
                // The same pattern as the cases above, except that the two festivals add a
                // greeting when the day is today.
                val ramazanBayrami: ReligiousDaysFragment.ReligiousDay =
                    findByCode(1, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    ramazanBayrami,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Ramazan bayramı tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(ramazanBayrami.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce ramazan bayramıydı."
                } else {
                    return StringHelper.appendFormattedDate(
                        ramazanBayrami,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") ramazan bayramıdır. Bayramınızı tebrik ederiz."
                    )
                }
            }

            "{/bilgi/dinigun/kurbanbayrami}" -> {
                val kurbanBayrami: ReligiousDaysFragment.ReligiousDay =
                    findByCode(5, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    kurbanBayrami,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Kurban bayramı tarihi: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(kurbanBayrami.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce kurban bayramıydı."
                } else {
                    return StringHelper.appendFormattedDate(
                        kurbanBayrami,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") kurban bayramıdır. Bayramınızı tebrik ederiz."
                    )
                }
            }

            "{/bilgi/dinigun/hicriyilbasi}" -> {
                val hicriYilbasi: ReligiousDaysFragment.ReligiousDay =
                    findByCode(9, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    hicriYilbasi,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Hicri yılbaşı: "),
                    ". "
                )
                val daysLeft: Int = ReligiousDaysFragment.daysBetween(hicriYilbasi.getDate(), Date())
                if (daysLeft > 0) {
                    return content + String.format("%d", daysLeft) + " gün kaldı."
                } else if (daysLeft < 0) {
                    return content + String.format("%d", daysLeft * -1) + " gün önce hicri yılbaydı."
                } else {
                    return StringHelper.appendFormattedDate(
                        hicriYilbasi,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") hicri yılbaşıdır."
                    )
                }
            }

            "{/bilgi/vaktinhadisi}" -> {
                // Opens the repository with the "local" preference, which defaults to 1, and asks
                // for id -1. The reply shows the title of whatever item that returns.
                val landebexRepo = LandebexRepository(
                    assistantFragment.getActivity(),
                    assistantFragment.prefs.getInt("local", 1)
                )
                val latestHadith = landebexRepo.getLandebexById(-1)
                return "En son size gösterilen vaktin hadisi:\n\n" + latestHadith.title
            }

            "{/bilgi/hesaplama/yontem}" -> {
                val cities = CalculationMethods.forCity(
                    assistantFragment.getActivity(),
                    prayerTimes.city
                )
                // Finds the active city's position in the method list by its display id. The `!!`
                // throws if that entry is null.
                val locatedCityIndex: Int = CalculationMethods.indexOf(
                    prayerTimes.city.adConfig.displayId,
                    cities
                )
                val locatedCity: CityEntry? = cities.get(locatedCityIndex) as CityEntry?
                return "Aktif şehriniz için kullandığınız hesaplama yöntemi:" + locatedCity!!.name
            }

            "{/bilgi/hesaplama/temkinler}" -> {
                val city = prayerTimes.city
                val sellerProofedTimeImsak: Int =
                    city.getValueFor(city.adConfig.displayId)
                // Any positive value returns the fixed text saying that offsets do not apply.
                // Otherwise the six offsets are listed, one per line.
                if (sellerProofedTimeImsak > 0) {
                    return "Aktif kullandığınız şehriniz için yerel otorite tarafından sağlanan vakitleri kullanmaktasınız. Temkin süreleri bu yöntem için geçerli değildir."
                }

                var result: String = "Aktif kullandığınız şehriniz için kullanılan temkin süreleriniz:"
                result += "\nİmsak:" + city.adConfig.fajrOffset
                result += "\nGüneş:" + city.adConfig.sunriseOffset
                result += "\nÖğle:" + city.adConfig.dhuhrOffset
                result += "\nİkindi:" + city.adConfig.asrOffset
                result += "\nAkşam:" + city.adConfig.maghribOffset
                result += "\nYatsı:" + city.adConfig.ishaOffset
                return result
            }

            else -> {
                return "Unknown action"
            }
        }
    }

    /* Sends a "convert_track" event whose data carries the given type. */
    @JvmStatic
    fun sendConvertTrack(
        trackingSession: Any?,
        event: String?,
        type: Int,
        data: JSONObject?
    ) {
        // A null data object is replaced by a new one. An object passed by the caller is changed
        // in place when "type" is put into it.
        var data: JSONObject? = data
        if (data == null) {
            data = JSONObject()
        }
        try {
            data.put("type", type)
        } catch (e: JSONException) {
        }
        Logger2.logEvent(trackingSession, event, "convert_track", data)
    }



    /**
     * Splits the string into lines, removes the leading whitespace followed by "|" from each
     * line, drops the first and the last line when they are blank and joins the rest with "\n".
     */
    @JvmStatic
    fun stripMarginLines(receiver: String): String {
        val marginPrefix = "|"
        // This always holds for the fixed "|" prefix, so the require never fails here.
        require(!marginPrefix.isBlank()) { "marginPrefix must be non-blank string." }

        val s = receiver

        val lines: List<String> = receiver.lineSequence().toList()
        val sb = StringBuilder(s.length)
        val lastIndex = lines.size - 1
        val processedLines = lines.mapIndexed { index, line ->
            val processedLine =
                if ((index == 0 || index == lastIndex) && line.isBlank()) {
                    null
                } else {
                    val firstNonWhitespaceIndex = line.indexOfFirst { !it.isWhitespace() }
                    // Lines without the prefix after their indentation are kept whole, indentation
                    // included. Example: "\n  |a\n  b\n" becomes "a\n  b".
                    if (firstNonWhitespaceIndex != -1 && line.startsWith(
                            marginPrefix,
                            firstNonWhitespaceIndex
                        )
                    ) {
                        line.substring(firstNonWhitespaceIndex + marginPrefix.length)
                    } else {
                        line
                    }
                }
            processedLine
        }.filterNotNull()
        processedLines.joinTo(sb, "\n")
        return sb.toString()
    }

    /**
     * @param context
     * @return true if the process name of the context equals the app's package name
     */
    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        // getProcessName may return null, which never equals a package name, so a process whose
        // name is unknown counts as not the main one.
        return context != null && (context.getApplicationContext() != null)
                && TextUtils.equals(
            context.getApplicationContext().getPackageName(),
            getProcessName(context)
        )
    }


    /**
     * Returns whether index is below 2 to the power of flag.
     *
     * @param index must not be negative
     */
    @JvmStatic
    fun isBitSet(flag: Int, index: Long): Boolean {
        // check throws IllegalStateException, not IllegalArgumentException, for a negative index.
        // Example: with flag 3, indices 0 to 7 pass and 8 fails.
        check(index >= 0) { "index must not be negative" }
        return index < 1L shl flag
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        return !TextUtils.isEmpty(url) && (url!!.startsWith("http://") || url.startsWith("https://"))
    }

    // An IntArrayView is copied over its own range; other collections element by element.
    @JvmStatic
    fun toIntArray(valuesV: Collection<Number>): IntArray {
        if (valuesV is IntArrayView) {
            val list: IntArrayView = valuesV
            return list.array.copyOfRange(list.start, list.end)
        }
        // Each Number is truncated by toInt, so 3.9 gives 3, and a Long outside the Int range
        // wraps.
        return valuesV.map({ it.toInt() }).toIntArray()
    }



    /**
     * Returns true when the network type reported for the context is 2, 3, 4, 5 or 6.
     *
     * @param context
     */
    @JvmStatic
    fun isCellularNetwork(context: Context?): Boolean {
        // 3 × 20,000 = 60,000 ms is passed along to the network-type lookup. A null context
        // returns false before any lookup.
        val refreshDuration =
            3L * 20000
        if (context == null) {
            return false
        }
        val networkType: Int = MenuItemClickListener.getNetworkType(context, refreshDuration)
        return networkType == 3
                || networkType == 6 || networkType == 2 || networkType == 4 || networkType == 5
    }

// Static helpers: prayer-time placeholder substitution, byte conversions,
// data spec builders and key encoding.

    @JvmStatic
    fun countVarintBytes(value: Long): Int {
        // Counts 7-bit groups until the value shifts down to zero. For example, 0 and 127 need 1,
        // 128 needs 2, and 16,384 needs 3. The value must not be negative, because shr keeps the
        // sign and a negative value never reaches zero.
        var n = value
        var count = 0
        do {
            count++
            n = n shr 7
        } while (n != 0L)
        return count
    }

    @JvmStatic
    fun newNamedExecutor(name: String): AutoShutdownExecutorService {
        // A blank name throws NullPointerException, not IllegalArgumentException.
        if (name.trim { it <= ' ' }.isEmpty()) {
            throw NullPointerException("ThreadName is empty")
        }
        val factory = NamedThreadFactory(name)
        // One core thread, at most one thread, and an unbounded queue, so tasks run one at a time
        // in the order they are submitted. Core timeout lets the thread end after 60 s without
        // work.
        val poolExecutor = TracingThreadPoolExecutor(
            1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory
        )
        poolExecutor.allowCoreThreadTimeOut(true)
        return AutoShutdownExecutorService(poolExecutor)
    }

    @JvmStatic
    fun bytesToLong(byteCount: Int, bytes: ByteArray?): Long {
        if (bytes == null) {
            throw NullPointerException("in == null")
        }
        // Big-endian accumulation of the first byteCount bytes, each masked to 0..255. For
        // example, byteCount 2 over 01 02 gives 258. More than 8 bytes shifts the earliest ones
        // out.
        var num = 0L
        for (i in 0 until byteCount) {
            num = num shl 8
            num = num or (bytes[i].toLong() and 0xff)
        }
        return num
    }

    @JvmStatic
    fun replacePrayerPlaceholders(text: String, assistantFragment: AssistantFragment): String {
        var text = text
        val ezanVaktiApplicationContext =
            assistantFragment.hostActivity.applicationContext as EzanVaktiApplication

        // `!!` throws if no prayer times are loaded. todayTimes is read once, so every placeholder
        // in one call uses the same day.
        val prayerTimes = ezanVaktiApplicationContext.prayerTimes!!
        val todayTimes = prayerTimes.today
        // One set of tomorrow's times is computed from today's lastLocation plus 86,400,000 ms (24
        // hours), while futureTomorrowTimes comes from prayerTimes.tomorrow. Different
        // placeholders below use each one.
        val tomorrowTimes = prayerTimes.getPrayerTimes(Date(todayTimes.lastLocation.time + 86400000L))
        val futureTomorrowTimes = prayerTimes.tomorrow
        val futureTime = futureTomorrowTimes.lastLocation

        val sharedPreferences = assistantFragment.prefs
        // "is24" defaults to true. The 12-hour pattern has no AM/PM marker.
        val simpleDateFormat: DateFormat = if (!sharedPreferences.getBoolean("is24", true)) {
            SimpleDateFormat("hh:mm")
        } else {
            SimpleDateFormat("HH:mm")
        }

        // Each placeholder is replaced only when present, in this fixed order, and replace changes
        // every occurrence of it.
        if (text.contains("{/sehir/adi}")) {
            text = text.replace("{/sehir/adi}", prayerTimes.city.name)
        }

        if (text.contains("{/vakit/imsak}")) {
            text = text.replace("{/vakit/imsak}", simpleDateFormat.format(todayTimes.lastLocation))
        }
        if (text.contains("{/vakit/sabah}")) {
            text = text.replace(
                "{/vakit/sabah}",
                simpleDateFormat.format(
                    if (sharedPreferences.getBoolean("isimsakvaktinde", false)) {
                        // The morning time is the imsak time (lastLocation) when "isimsakvaktinde"
                        // is set. Otherwise it is one hour (3,600,000 ms) before lastCity.
                        todayTimes.lastLocation
                    } else {
                        Date(todayTimes.lastCity.time - 3600000L)
                    }
                )
            )
        }
        if (text.contains("{/vakit/gunes}")) {
            text = text.replace("{/vakit/gunes}", simpleDateFormat.format(todayTimes.lastCity))
        }
        if (text.contains("{/vakit/ogle}")) {
            text = text.replace("{/vakit/ogle}", simpleDateFormat.format(todayTimes.lastMethod))
        }
        if (text.contains("{/vakit/cuma}")) {
            text = text.replace("{/vakit/cuma}", simpleDateFormat.format(todayTimes.lastMethod))
        }
        if (text.contains("{/vakit/ikindi}")) {
            text = text.replace("{/vakit/ikindi}", simpleDateFormat.format(todayTimes.lastDistance))
        }
        if (text.contains("{/vakit/aksam}")) {
            text = text.replace("{/vakit/aksam}", simpleDateFormat.format(todayTimes.lastPrefs))
        }
        if (text.contains("{/vakit/iftar}")) {
            text = text.replace("{/vakit/iftar}", simpleDateFormat.format(todayTimes.lastPrefs))
        }
        if (text.contains("{/vakit/yatsi}")) {
            text = text.replace("{/vakit/yatsi}", simpleDateFormat.format(todayTimes.lastAlarm))
        }
        if (text.contains("{/vakit/kalan/iftar}")) {
            // millisUntil's sign marks past times. formatDuration drops the sign, so the past case
            // wraps the duration in text saying how long ago it was.
            val timeUntil = StringUtil.millisUntil(todayTimes.lastPrefs.time)
            text = text.replace(
                "{/vakit/kalan/iftar}",
                if (timeUntil >= 0) {
                    formatDuration(timeUntil)
                } else {
                    "İftar vakti ${formatDuration(timeUntil)} önce geçti."
                }
            )
        }

        if (text.contains("{/vakit/kalan/sahur}")) {
            text = text.replace(
                "{/vakit/kalan/sahur}",
                if (TimeUtil.currentTimeMillis() >= todayTimes.lastPrefs.time) {
                    // Once today's lastPrefs time has passed, this counts toward today's imsak if
                    // it is still ahead, and otherwise reports how long ago it was plus the time
                    // left to futureTime. Before lastPrefs, it counts straight to futureTime.
                    val timeUntil = StringUtil.millisUntil(todayTimes.lastLocation.time)
                    if (timeUntil < 0) {
                        "Bugün sahur vakti ${formatDuration(timeUntil)} önce geçti. Yarın imsak vaktine ${formatDuration(futureTime.time - Date().time)} var."
                    } else {
                        formatDuration(timeUntil)
                    }
                } else {
                    formatDuration(StringUtil.millisUntil(futureTime.time))
                }
            )
        }

        if (text.contains("{/vakit/sonraki/adi}")) {
            text = text.replace("{/vakit/sonraki/adi}", prayerTimes.getNextPrayer().nextPrayerName)
        }
        if (text.contains("{/vakit/kalan/sonraki}")) {
            text = text.replace(
                "{/vakit/kalan/sonraki}",
                formatDuration(prayerTimes.getNextPrayer().nextPrayerDate.time - Date().time)
            )
        }
        if (text.contains("{/vakit/kalan/imsak}")) {
            text = text.replace(
                "{/vakit/kalan/imsak}",
                if (TimeUtil.currentTimeMillis() > todayTimes.lastCity.time) {
                    formatDuration(StringUtil.millisUntil(tomorrowTimes.lastLocation.time))
                } else {
                    val timeUntil = StringUtil.millisUntil(todayTimes.lastLocation.time)
                    if (timeUntil < 0) "Imsak vakti ${formatDuration(timeUntil)} önce oldu"
                    else formatDuration(timeUntil)
                }
            )
        }
        if (text.contains("{/vakit/kalan/sabah}")) {
            text = text.replace(
                "{/vakit/kalan/sabah}",
                if (TimeUtil.currentTimeMillis() > todayTimes.lastCity.time) {
                    formatDuration(
                        StringUtil.millisUntil(
                            if (sharedPreferences.getBoolean("isimsakvaktinde", false)) {
                                tomorrowTimes.lastLocation.time
                            } else {
                                tomorrowTimes.lastCity.time - 3600000L
                            }
                        )
                    )
                } else {
                    val timeUntil = StringUtil.millisUntil(
                        if (sharedPreferences.getBoolean("isimsakvaktinde", false)) {
                            todayTimes.lastLocation.time
                        } else {
                            todayTimes.lastCity.time - 3600000L
                        }
                    )
                    if (timeUntil < 0) "Sabah vakti ${formatDuration(timeUntil)} önce oldu"
                    else formatDuration(timeUntil)
                }
            )
        }
        if (text.contains("{/vakit/kalan/gunes}")) {
            text = text.replace(
                "{/vakit/kalan/gunes}",
                if (TimeUtil.currentTimeMillis() > todayTimes.lastMethod.time) {
                    formatDuration(StringUtil.millisUntil(tomorrowTimes.lastCity.time))
                } else {
                    val timeUntil = StringUtil.millisUntil(todayTimes.lastCity.time)
                    if (timeUntil < 0) "Güneş ${formatDuration(timeUntil)} önce doğdu"
                    else formatDuration(timeUntil)
                }
            )
        }
        if (text.contains("{/vakit/kalan/ogle}")) {
            text = text.replace(
                "{/vakit/kalan/ogle}",
                if (TimeUtil.currentTimeMillis() > todayTimes.lastDistance.time) {
                    formatDuration(StringUtil.millisUntil(tomorrowTimes.lastMethod.time))
                } else {
                    val timeUntil = StringUtil.millisUntil(todayTimes.lastMethod.time)
                    if (timeUntil < 0) "Öğle ezanı ${formatDuration(timeUntil)} önce okundu"
                    else formatDuration(timeUntil)
                }
            )
        }
        if (text.contains("{/vakit/kalan/ikindi}")) {
            text = text.replace(
                "{/vakit/kalan/ikindi}",
                if (TimeUtil.currentTimeMillis() > todayTimes.lastPrefs.time) {
                    formatDuration(StringUtil.millisUntil(tomorrowTimes.lastDistance.time))
                } else {
                    val timeUntil = StringUtil.millisUntil(todayTimes.lastDistance.time)
                    if (timeUntil < 0) "İkindi ezanı ${formatDuration(timeUntil)} önce okundu"
                    else formatDuration(timeUntil)
                }
            )
        }
        if (text.contains("{/vakit/kalan/aksam}")) {
            text = text.replace(
                "{/vakit/kalan/aksam}",
                if (TimeUtil.currentTimeMillis() > todayTimes.lastAlarm.time) {
                    formatDuration(StringUtil.millisUntil(tomorrowTimes.lastPrefs.time))
                } else {
                    val timeUntil = StringUtil.millisUntil(todayTimes.lastPrefs.time)
                    if (timeUntil < 0) "Akşam ezanı ${formatDuration(timeUntil)} önce okundu"
                    else formatDuration(timeUntil)
                }
            )
        }
        if (text.contains("{/vakit/kalan/yatsi}")) {
            // Yatsı has no switch to tomorrow. After it passes, the reply keeps saying how long
            // ago it was.
            val timeUntil = StringUtil.millisUntil(todayTimes.lastAlarm.time)
            text = text.replace(
                "{/vakit/kalan/yatsi}",
                if (timeUntil >= 0) formatDuration(timeUntil)
                else "Yatsı ezanı ${formatDuration(timeUntil)} önce okundu"
            )
        }
        return text
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readEndOfCentralDirectory(
        apkFile: zip.ApkFile,
        maxCommentSize: Int
    ): zip.Pair? {
        // The stored comment length is 16 bits, hence the 0..65535 bound. A file shorter than the
        // 22-byte fixed record cannot hold one.
        require(maxCommentSize in 0..65535) { "maxCommentSize: $maxCommentSize" }
        val fileLength = apkFile.size()
        if (fileLength < 22) {
            return null
        }
        // Reads only the tail that could hold the record plus the largest allowed comment. For
        // example, a 1,000-byte file with maxCommentSize 65535 reads all 1,000 bytes from offset
        // 0.
        val lengthDiff = minOf(maxCommentSize.toLong(), fileLength - 22).toInt()
        val bufferLen = lengthDiff + 22
        val bufferOffset = fileLength - bufferLen
        val byteBuffer = apkFile.B(bufferLen, bufferOffset).apply {
            // ZIP fields are little-endian. requireLittleEndian then confirms the order that was
            // just set.
            order(ByteOrder.LITTLE_ENDIAN)
            requireLittleEndian(this)
        }
        // Scan backwards for the end of central directory record whose comment length fits
        val eocdOffset = byteBuffer.let { buffer ->
            val bufferSize = buffer.capacity()
            if (bufferSize < 22) {
                return@let -1
            }
            val maxCommentStartIndex = minOf(bufferSize - 22, 65535)
            for (i in 0..maxCommentStartIndex) {
                // i is the comment length being tried, counting up from 0, so the candidate
                // nearest the end wins. A match counts only if its stored comment length reaches
                // exactly to the end of the buffer, which skips signature bytes that happen to sit
                // inside a comment.
                val candidateIndex = bufferSize - 22 - i
                val headerSignature = buffer.getInt(candidateIndex)
                if (headerSignature == 0x06054b50) {
                    val commentLength = buffer.getShort(candidateIndex + 20).toInt() and 0xFFFF
                    if (commentLength == i) {
                        return@let candidateIndex
                    }
                }
            }
            -1
        }
        if (eocdOffset == -1) {
            return null
        }
        (byteBuffer as Buffer).position(eocdOffset)
        // The slice starts at the record. A new slice's byte order is big-endian, hence the order
        // is set again.
        val slicedBuffer = byteBuffer.slice()
        slicedBuffer.order(ByteOrder.LITTLE_ENDIAN)
        // The second value is the record's absolute offset in the file, that is, where the buffer
        // starts plus where the record sits in the buffer.
        return zip.Pair(
            slicedBuffer,
            bufferOffset + eocdOffset
        )
    }

    @JvmStatic
    fun isSynthesizedEnum(descriptor: F0_2): Boolean {
        // True only for a SYNTHESIZED descriptor whose container is an ENUM_CLASS; any other kind
        // or container gives false.
        if (descriptor.f() == f_2.SYNTHESIZED) {
            val containingDeclaration = descriptor.b_5()
            if (descriptors.I_2.B(containingDeclaration, s_2.ENUM_CLASS)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun createRtpRequest(cseqId: Int): DataSpec {
        val languageCode = g_2.A
        val locale = Locale.US
        // The port in the URI is the cseqId. The spec uses GET, position 0 and LENGTH_UNSET, so
        // its length is left open, with no key, flags 0 and no headers.
        val uri = Uri.parse("rtp://0.0.0.0:$cseqId")
        val httpRequestHeaders = Collections.emptyMap<String, String>()
        return DataSpec(uri, DataSpec.HTTP_METHOD_GET, null, 0L, 0L, C.LENGTH_UNSET.toLong(), null, 0, httpRequestHeaders)
    }

    @JvmStatic
    fun longToBytes(byteCount: Int, value: Long): ByteArray {
        var num = value
        val result = ByteArray(byteCount)
        // Fills from the last byte backward, so the result is big-endian. For example, byteCount 2
        // and value 258 give 01 02. Bits beyond byteCount bytes are dropped, and ushr keeps a
        // negative value from refilling with ones.
        for (i in byteCount - 1 downTo 0) {
            result[i] = num.toByte()
            num = num ushr 8
        }
        return result
    }

    @JvmStatic
    fun buildRequest(
        sessionSpec: vg.M_2, reqest: String,
        requestParams: vg.J_2, cseqId: Int
    ): DataSpec {
        val headers = emptyMap<String, String>()
        val rtpRequestBuilder = DataSpec.Builder()
        // The URI and the fallback cache key are both resolved against requestParams.C. The key
        // uses sessionSpec.E() when it is non-null. cseqId is stored in the flags.
        rtpRequestBuilder.setUri(UriUtil.resolveToUri(reqest, requestParams.C))
        rtpRequestBuilder.setHttpRequestHeaders(headers)
        rtpRequestBuilder.setPosition(requestParams.A)
        rtpRequestBuilder.setLength(requestParams.B)

        rtpRequestBuilder.setKey(
            sessionSpec.E() ?: UriUtil.resolveToUri(
                sessionSpec.B[0].A, requestParams.C
            ).toString())

        rtpRequestBuilder.setFlags(cseqId)
        return rtpRequestBuilder.build()
    }

    @JvmStatic
    fun rethrowFatal(e1: Throwable) {
        // Rethrows only the listed fatal kinds and returns normally for any other Throwable.
        // InterruptedException is neither an Error nor a RuntimeException, so it leaves wrapped in
        // a RuntimeException.
        if (e1 is VirtualMachineError || e1 is ThreadDeath ||
            e1 is InterruptedException || e1 is ClassCircularityError ||
            e1 is ClassFormatError || e1 is IncompatibleClassChangeError ||
            e1 is BootstrapMethodError || e1 is VerifyError
        ) {
            if (e1 is Error) {
                throw e1
            } else if (e1 is RuntimeException) {
                throw e1
            }
            throw RuntimeException(e1)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun toKeyParameters(keyParameters: x_2?, attributes: ASN1Set?): E3.B_2 {
        if (keyParameters is Hf.A_2) {
            return E3.B_2(
                Cg.J_2.D(keyParameters.E),
                DEROctetString(Yh.C_2.r(keyParameters.F)),
                attributes,
                null
            )
        } else if (keyParameters is pg.B_2) {
            val keyInfo = E3.B_2(
                AlgorithmIdentifier(
                    Le.E_2.G,
                    SPHINCS256KeyParams(Cg.J_2.E(keyParameters.E))
                ),
                DEROctetString(Yh.C_2.r(keyParameters.F)),
                null,
                null
            )
            return keyInfo
        } else if (keyParameters is wf.A_2) {
            val shortValues = Yh.C_2.v(keyParameters.E)
            val bytes = ByteArray(shortValues.size * 2)
            // Each short is stored little-endian
            for (i in shortValues.indices) {
                val s = shortValues[i]
                val offset = i * 2
                bytes[offset] = s.toByte()
                bytes[offset + 1] = (s.toInt() shr 8).toByte()
            }
            return E3.B_2(
                AlgorithmIdentifier(Le.E_2.H),
                DEROctetString(bytes),
                null,
                null
            )
        } else if (keyParameters is We.I_2) {
            val derWriter = We.A_2()
            derWriter.C(1)
            derWriter.A(keyParameters)
            val out = derWriter.A.toByteArray()
            val secondWriter = We.A_2()
            secondWriter.C(1)
            secondWriter.A(keyParameters.r())
            val secondOut = secondWriter.A.toByteArray()
            return E3.B_2(
                AlgorithmIdentifier(E3.A_2.A),
                DEROctetString(out),
                attributes,
                secondOut
            )
        } else if (keyParameters is We.C_2) {
            val derWriter = We.A_2()
            derWriter.C(keyParameters.E)
            derWriter.A(keyParameters)
            val out = derWriter.A.toByteArray()
            val secondWriter = We.A_2()
            secondWriter.C(keyParameters.E)
            val element = synchronized(keyParameters) {
                keyParameters.G[0].r()
            }
            secondWriter.A(element)
            val secondOut = secondWriter.A.toByteArray()
            return E3.B_2(
                AlgorithmIdentifier(E3.A_2.A), DEROctetString(out), attributes, secondOut)
        } else if (keyParameters is ah.e_2) {
            val xmssParameters = keyParameters.F
            val algorithmInfo = XMSSKeyParams(
                xmssParameters.B,
                Cg.J_2.G(keyParameters.E)
            )
            val algorithmIdentifier = AlgorithmIdentifier(Le.E_2.I, algorithmInfo)
            val encoded = keyParameters.encoded
            val length = keyParameters.F.F
            val height = keyParameters.F.B
            // The first 4 bytes hold the index, read big-endian by bytesToLong. isBitSet then
            // requires it to be below 2 to the power of height.
            val index = bytesToLong(4, encoded).toInt()
            if (!isBitSet(height, index.toLong())) {
                throw IllegalArgumentException("index out of bounds")
            }
            // Four sections of `length` bytes follow, end to end, and the rest is state bytes. For
            // example, with length 32 the sections start at 4, 36, 68 and 100, and the state
            // starts at 132.
            val firstSection = copyByteRange(4, length, encoded)
            val secondOffset = length + 4
            val secondSection = copyByteRange(secondOffset, length, encoded)
            val thirdOffset = secondOffset + length
            val thirdSection = copyByteRange(thirdOffset, length, encoded)
            val fourthOffset = thirdOffset + length
            val fourthSection = copyByteRange(fourthOffset, length, encoded)
            val stateOffset = fourthOffset + length
            val stateBytes = copyByteRange(stateOffset, encoded.size - stateOffset, encoded)
            val lmsStateBundle: ah.B_2
            try {
                // deserialize enforces the class and rejects trailing data. Only
                // ClassNotFoundException is rewrapped here; an IOException passes through
                // unchanged.
                val deserialized = deserialize(stateBytes, ah.B_2::class.java)
                lmsStateBundle = deserialized as ah.B_2
            } catch (e: ClassNotFoundException) {
                throw IOException("cannot parse BDS: " + e.message)
            }
            val indexLimit = lmsStateBundle.K
            return E3.B_2(
                algorithmIdentifier,
                when (indexLimit) {
                    (1 shl height) - 1 -> {
                        Le.M_2(index, firstSection, secondSection, thirdSection, fourthSection, stateBytes)
                    }
                    else -> {
                        Le.M_2(
                            index, firstSection, secondSection, thirdSection, fourthSection,
                            stateBytes, indexLimit
                        )
                    }
                }, attributes, null
            )
        } else if (keyParameters is ah.Y_2) {
            val xmssMtParameters = keyParameters.F
            val height = xmssMtParameters.C
            val layers = xmssMtParameters.D
            val xmssMtAlgorithmInfo = XMSSMTKeyParams(
                height,
                layers, Cg.J_2.G(keyParameters.E)
            )
            val algorithmIdentifier = AlgorithmIdentifier(Le.E_2.A,
                xmssMtAlgorithmInfo)
            val encoded = keyParameters.encoded
            val length = keyParameters.F.B.F
            // The index width is the height rounded up to whole bytes; for example, height 20
            // gives 3 bytes. The sections below start right after it.
            val indexSize = ((height + 7) / 8)
            val index = bytesToLong(indexSize, encoded).toInt().toLong()
            if (!isBitSet(height, index)) {
                throw IllegalArgumentException("index out of bounds")
            }
            val firstSection = copyByteRange(indexSize, length, encoded)
            val secondOffset = indexSize + length
            val secondSection = copyByteRange(secondOffset, length, encoded)
            val thirdOffset = secondOffset + length
            val thirdSection = copyByteRange(thirdOffset, length, encoded)
            val fourthOffset = thirdOffset + length
            val fourthSection = copyByteRange(fourthOffset, length, encoded)
            val stateOffset = fourthOffset + length
            val stateBytes = copyByteRange(stateOffset, encoded.size - stateOffset, encoded)
            val xmssStateMap: ah.C_2
            try {
                val deserialized = deserialize(stateBytes, ah.C_2::class.java)
                xmssStateMap = deserialized as ah.C_2
            } catch (e2: ClassNotFoundException) {
                throw IOException("cannot parse BDSStateMap: " + e2.message)
            }
            val maxIndex = xmssStateMap.B
            // Mirrors the branch above: the extra argument is passed only when the map's B differs
            // from 2 to the power of height minus 1.
            return E3.B_2(
                algorithmIdentifier,
                if (maxIndex != (1L shl height) - 1L)
                    Le.K_2(
                        index,
                        firstSection,
                        secondSection,
                        thirdSection,
                        fourthSection,
                        stateBytes,
                        maxIndex
                    )
                else Le.K_2(
                    index,
                    firstSection,
                    secondSection,
                    thirdSection,
                    fourthSection,
                    stateBytes
                )
            , attributes, null
            )
        } else if (keyParameters is gf.B_2) {
            val primaryCount = keyParameters.F
            val secondaryCount = keyParameters.G
            val digest = keyParameters.H
            val signature = keyParameters.I
            val hashAlgorithm = keyParameters.J
            val algorithmId = Cg.J_2.A(keyParameters.E)
            val versionedParams =
                Le.A_2(primaryCount, secondaryCount, digest, signature, hashAlgorithm, algorithmId)
            return E3.B_2(
                AlgorithmIdentifier(Le.E_2.F),
                versionedParams,
                null,
                null
            )
        } else {
            throw IOException("key parameters not recognized")
        }
    }


    /**
     * Divides [dividend] by [divisor], rounding the quotient as [mode] says.
     */
    @JvmStatic
    fun divide(dividend: Int, divisor: Int, mode: RoundingMode): Int {
        if (divisor == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Integer division truncates toward zero, so the remainder has the dividend's sign and the
        // rounding cases below only decide whether to step one further from zero.
        var quotient = dividend / divisor
        val remainder = dividend - divisor * quotient
        if (remainder != 0) {
            // 1 if the exact quotient is positive, -1 if it is negative
            val signum = (dividend xor divisor) shr 31 or 1
            val increment = when (mode) {
                RoundingMode.UNNECESSARY ->
                    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")

                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    // compares the remainder with the rest of the divisor
                    val halfComparison = absRemainder - (Math.abs(divisor) - absRemainder)
                    if (halfComparison == 0) {
                        mode == RoundingMode.HALF_UP ||
                                (mode == RoundingMode.HALF_EVEN && (quotient and 1) != 0)
                    } else {
                        halfComparison > 0
                    }
                }

                else -> throw AssertionError()
            }
            if (increment) {
                quotient += signum
            }
        }
        return quotient
    }

    @JvmStatic
    @Throws(IOException::class)
    fun toKeyInfo(keyParams: CryptoLogger2?): KeyInfo {
        return when (keyParams) {
            is CategoryPublicKey -> {
                val oakKey = keyParams
                val hss: AlgorithmIdentifier = AlgorithmLookup.categoryAlgorithm(oakKey.category)
                val pn = CommonAppContext.cloneBytes(oakKey.publicData)
                KeyInfo(hss, pn)
            }

            is HashTreePublicKey -> {
                val dilithiumKey = keyParams
                val keyOid: ASN1ObjectIdentifier = OidRegistry.hashTree
                val paramSetOid: AlgorithmIdentifier = AlgorithmLookup.treeAlgorithm(dilithiumKey.treeDigest)
                val algIdentifier =
                    AlgorithmIdentifier(keyOid, KeyAlgorithmInfo(paramSetOid))
                val pn = CommonAppContext.cloneBytes(dilithiumKey.keyData)
                KeyInfo(algIdentifier, pn)
            }

            is RawPublicKey -> {
                val sphincsPlusKey = keyParams
                val algIdentifier =
                    AlgorithmIdentifier(OidRegistry.rawKey)
                val pn = CommonAppContext.cloneBytes(sphincsPlusKey.data)
                KeyInfo(algIdentifier, pn)
            }

            is LeafTreePublicKey -> {
                val saberKey = keyParams
                val w = EncodingBuilder()
                w.putInt(1)
                w.put(saberKey)
                val octets = w.output.toByteArray()
                val algid = AlgorithmIdentifier(PkcsIds.hashSignature)
                KeyInfo(algid, DEROctetString(octets))
            }

            is LevelsPublicKey -> {
                val saberKey = keyParams
                val w = EncodingBuilder()
                w.putInt(saberKey.levels)
                w.put(saberKey.topKey)
                val octets = w.output.toByteArray()
                val algid =
                    AlgorithmIdentifier(PkcsIds.hashSignature)
                KeyInfo(
                    algid,
                    DEROctetString(octets)
                )
            }

            is TreePublicParams -> {
                val frodoKey = keyParams
                val t = copyBytes(frodoKey.seed)
                val s = copyBytes(frodoKey.root)
                val enc = keyParams.getEncoded()
                // When the full encoding is longer than seed plus root, the whole encoding is
                // stored under the vendor identifier, and the structured form below is skipped.
                if (enc.size > t.size + s.size) {
                    val algId = AlgorithmIdentifier(VendorIds.tree)
                    return KeyInfo(algId, DEROctetString(enc))
                }
                val p: ASN1ObjectIdentifier = OidRegistry.tree

                val ps = keyParams.parameters

                val paramsSet = AlgorithmLookup.digestAlgorithm(frodoKey.treeDigest)

                val frodoParameters =
                    ExtendedKeyAlgorithmInfo(ps.height, paramsSet)
                val algid = AlgorithmIdentifier(p, frodoParameters)

                val pn = TreePublicKeyData(t, s)
                return KeyInfo(algid, pn)
            }

            is MultiTreePublicParams -> {
                val kyberKey = keyParams
                val t = copyBytes(kyberKey.seed)
                val s = copyBytes(kyberKey.root)
                val enc = kyberKey.encoded()
                // Same rule as the single-tree case: an encoding longer than seed plus root is
                // stored whole under the vendor identifier.
                if (enc.size > t.size + s.size) {
                    val algId = AlgorithmIdentifier(VendorIds.multiTree)
                    return KeyInfo(algId, DEROctetString(enc))
                }

                val oID: ASN1ObjectIdentifier = OidRegistry.multiTree

                val kps = kyberKey.parameters

                val kyberParameters = XMSSMTKeyParams(
                    kps.height,
                    kps.layers,
                    AlgorithmLookup.digestAlgorithm(kyberKey.treeDigest)
                )
                val algid = AlgorithmIdentifier(oID, kyberParameters)

                // seed and root are copied again for the key data, separately from the copies used
                // in the length test.
                val t2 = copyBytes(kyberKey.seed)
                val s2 = copyBytes(kyberKey.root)
                val pn = MultiTreePublicKeyData(t2, s2)
                return KeyInfo(algid, pn)
            }

            is CodePublicParams -> {
                val ntruKey = keyParams
                val params = CompactParams(
                    ntruKey.n,
                    ntruKey.t,
                    ntruKey.matrix,
                    AlgorithmLookup.messageDigestAlgorithm(ntruKey.digest)
                )
                val p: ASN1ObjectIdentifier = OidRegistry.code
                val algid = AlgorithmIdentifier(p)
                // Here the parameters stand in the key-data position, and the AlgorithmIdentifier carries
                // only the OID.
                return KeyInfo(algid, params)
            }

            else -> {
                throw IOException("key parameters not recognized")
            }
        }
    }


    @JvmStatic
    fun buildUserAgent(): String {
        // OS and version
        var os = System.getProperty("os.name").lowercase(Locale.getDefault())
        // Only the first matching test applies, so a name containing "darwin" counts as macOS.
        // Other names keep their lowercased form.
        if (os.indexOf("win") >= 0) {
            os = "Windows NT"
        } else if (os.contains("mac") || os.contains("darwin")) {
            os = "macOS"
        } else if (os.contains("linux")) {
            os = "Linux"
        }

        // Java runtime and version
        val runtime = System.getProperty("java.version")
        val vendor = System.getProperty("java.vendor")

        // The format string has seven slots: a product name, its version, a second fixed version,
        // the OS, "Java", the runtime version and the vendor. An empty value is replaced by an
        // "Unknown" text.
        val userAgent = StringBuilder()
        // Product info
        userAgent.append(
            String.format(
                "%s/%s (%s; %s; %s; %s; %s)",
                "Microsoft SignalR", "5.0", "5.0.4",
                if (!os.isEmpty()) os else "Unknown OS",
                "Java",
                if (!runtime.isEmpty()) runtime else "Unknown Runtime Version",
                if (!vendor.isEmpty()) vendor else "Unknown Vendor"
            )
        )
        return userAgent.toString()
    }

    /**
     * Parses an HTTP date
     *
     * @param dateStr The string to parse
     * @return The time, in milliseconds, from the date
     */
    @JvmStatic
    fun parseHttpDate(dateStr: String?): Long {
        return try {
            // Create RFC2616 date format
            val serverFmt = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            // A new formatter is made on every call, since SimpleDateFormat is not thread-safe and
            // this method is static. The time zone is fixed to GMT, so the result does not depend
            // on the device's zone.
            serverFmt.timeZone = TimeZones.timeZoneOf("GMT")
            serverFmt.parse(dateStr).time
        } catch (e: ParseException) {
            // Only ParseException is caught, so a null input escapes as the exception parse
            // throws. "0" and "-1" are logged through a different call than other strings that
            // fail to parse, and every such failure returns 0.
            if ("0" != dateStr && "-1" != dateStr) {
                com.google.android.gms.internal.ads.I0_2.D("Unable to parse dateStr: %s, falling back to 0", dateStr)
            } else {
                com.google.android.gms.internal.ads.I0_2.C("Unable to parse dateStr: %s, falling back to 0", dateStr)
            }
            0L
        }
    }

    /**
     * Reduces the chain values of [array] to a single node by hashing
     * neighbouring nodes level by level.
     */
    @JvmStatic
    fun buildTree(comparator: HashScheme, array: ChainPublicKey, objects: TreeAddress): TreeNode {
        var curr_nc: Int = comparator.params.length
        // Works on copies of the chain values, so the key's own arrays stay unchanged. deepCopy
        // throws if any of them is null.
        val sources: Array<ByteArray?> = deepCopy(array.chains)
        val nodes = Array(sources.size) { TreeNode(0, sources[it]) }
        var builder = TreeAddressBuilder()
        builder.layer = objects.layer
        builder.tree = objects.tree
        builder.subtree = objects.subtree
        builder.height = 0
        builder.index = objects.index
        builder.keyAndMask = objects.keyAndMask
        while (true) {
            // Each pass merges nodes 2i and 2i+1 into slot i, reusing the array. This is possible
            // because slot i is written only after slots 2i and 2i+1, which are never below i,
            // have been read.
            var params = TreeAddress(builder)
            if (curr_nc <= 1) {
                return nodes[0]
            }
            // Example with 5 nodes: the first pass merges pairs (0,1) and (2,3) into slots 0 and 1
            // and carries node 4 to slot 2, leaving 3. The next pass merges (0,1) and carries slot
            // 2 to slot 1, leaving 2. A final merge leaves 1, and slot 0 is returned.
            val half = Math.floor((curr_nc / 2).toDouble()).toInt()
            for (i in 0..<half) {
                val next = TreeAddressBuilder()
                next.layer = params.layer
                next.tree = params.tree
                next.subtree = params.subtree
                next.height = params.height
                // index is the pair number within the current level; layer, tree, subtree, height
                // and keyAndMask come from the level's address.
                next.index = i
                next.keyAndMask = params.keyAndMask
                params = TreeAddress(next)
                nodes[i] = mergeTreeNodes(comparator, nodes[2 * i], nodes[2 * i + 1], params)
            }
            // an odd last node is carried up to the next level unchanged
            if (curr_nc % 2 == 1) {
                nodes[half] = nodes[curr_nc - 1]
            }
            curr_nc = Math.ceil(curr_nc / 2.0).toInt()
            builder = TreeAddressBuilder()
            builder.layer = params.layer
            builder.tree = params.tree
            builder.subtree = params.subtree
            // The next level's address raises height by one and keeps the index of the last pair
            // merged on this level.
            builder.height = params.height + 1
            builder.index = params.index
            builder.keyAndMask = params.keyAndMask
        }
    }

    @JvmStatic
    fun getHostFromUrl(url: String?): String? {
        // Null or empty input returns the input itself. A URL that is not http or https returns an
        // empty string, and so does a MalformedURLException.
        if (TextUtils.isEmpty(url)) {
            LogHelper.log("url is null")
            return url
        }
        return try {
            if (!URLUtil.isNetworkUrl(url)) {
                LogHelper.logWithTag(
                    "UriUtil",
                    "url don't starts with http or https"
                )
                return ""
            }
            // Backslashes and "#" are turned into "/" before parsing, so anything after either one
            // is read as path and not as part of the host.
            val realUrl = url!!.replace("[\\\\#]".toRegex(), "/")
            val uri = URL(realUrl)
            uri.host
        } catch (e: MalformedURLException) {
            LogHelper.logWithTag("UriUtil", "getHostByURI error  MalformedURLException : " + e.message)
            ""
        }
    }

    /**
     * Public and static method to get gsf android ID.
     */
    @JvmStatic
    fun getGsfAndroidId(resolver: ContentResolver): String {
        // Queries the provider at that URI with "android_id" as the selection argument. The value
        // is read from column 1 and passed through Long, so a value that is not numeric throws
        // NumberFormatException.
        val query = resolver
            .query(
                Uri.parse("content://com.google.android.gsf.gservices"),
                null,
                null,
                arrayOf("android_id"),
                null
            )
        try {
            if (query == null || !query.moveToFirst() || query.columnCount < 2) {
                return ""
            }
            val l = query.getString(1).toLong()
            val string = l.toString()
            return string
        } finally {
            // The cursor is closed on every path, including the early empty return.
            query?.close()
        }
    }

    @JvmStatic
    fun findViewByIdRecursive(baseView: View?, id: Int): View? {
        // Searches only inside the children, never baseView itself. Each child's findViewById
        // already searches its own subtree, and a base that is not a ViewGroup returns null.
        if (baseView is ViewGroup) {
            val viewGroup = baseView
            for (i in 0..<viewGroup.childCount) {
                val v = viewGroup.getChildAt(i).findViewById<View>(id)
                if (v != null) return v
            }
        }

        return null
    }

    @JvmStatic
    fun buildTypeArguments(
        kotlinType: SimpleType,
        descriptor: TypeDeclaration?,
        index: Int
    ): NestedTypeArguments? {
        if (descriptor == null || ErrorClassCheck.isError(descriptor)) {
            return null
        }
        // Each declaration takes its own type parameters from the argument list, starting at
        // index. Example: a declaration with 1 parameter inner to one with 2, given 3 arguments;
        // the inner one takes position 0, and the recursion gives the outer one positions 1 to 2.
        val endIndex = index + descriptor.declaredTypeParameters().size
        return if (descriptor.isInner()) {
            // the remaining arguments belong to the enclosing declaration
            val arguments = kotlinType.arguments().subList(index, endIndex)
            val subDescriptor = descriptor.containingDeclaration() as? TypeDeclaration
            NestedTypeArguments(
                descriptor,
                arguments,
                buildTypeArguments(kotlinType, subDescriptor, endIndex)
            )
        } else {
            // A declaration that is not inner takes every remaining argument. If the count does
            // not match, verifyDescriptor runs, and the sublist still runs to the end.
            if (endIndex != kotlinType.arguments().size) {
                DescriptorChecks.verifyDescriptor(descriptor)
            }
            NestedTypeArguments(descriptor, kotlinType.arguments().subList(index, kotlinType.arguments().size), null)
        }
    }

    /**
     * Converts a sequence of bytes to an escaped literal string.
     *
     *
     * Each byte is converted to an escape sequence if it is not a printable ASCII
     * character, or the escaped ASCII is mapped to a named character, such as
     * backslash or the newline character. Other bytes are written as octal escapes.
     *
     * @param buf the byte buffer.
     * @return the escaped literal
     */
    @JvmStatic
    fun escapeJavaString(buf: ByteSequence): String {
        val builder = StringBuilder(buf.size())
        for (i in 0..<buf.size()) {
            // byteAt gives a signed byte, so non-ASCII bytes are negative here. They fail the
            // printable test and reach the octal branch.
            val b = buf.byteAt(i).toInt()
            when (b) {
                '"'.code -> {
                    builder.append('\\')
                    builder.append('"')
                }

                '\''.code -> {
                    builder.append('\\')
                    builder.append('\'')
                }

                '\\'.code -> {
                    builder.append('\\')
                    builder.append('\\')
                }

                0x07 -> {
                    builder.append('\\')
                    builder.append('a')
                }

                0x08 -> {
                    builder.append('\\')
                    builder.append('b')
                }

                '\t'.code -> {
                    builder.append('\\')
                    builder.append('t')
                }

                '\n'.code -> {
                    builder.append('\\')
                    builder.append('n')
                }

                '\u000b'.code -> {
                    builder.append('\\')
                    builder.append('v')
                }

                '\u000c'.code -> {
                    builder.append('\\')
                    builder.append('f')
                }

                '\r'.code -> {
                    builder.append('\\')
                    builder.append('r')
                }

                else -> if (b >= ' '.code && b <= '~'.code) builder.append(b.toChar()) else {
                    builder.append('\\')
                    // Three octal digits from bits 7–6, 5–3 and 2–0. Masking the top digit with 3
                    // keeps it within 0..3 even though the value is sign-extended. Example: byte
                    // 0xC3 is -61 and prints as \303.
                    builder.append(('0'.code + ((b ushr 6) and 0x3)).toChar())
                    builder.append(('0'.code + ((b ushr 3) and 0x7)).toChar())
                    builder.append(('0'.code + (b and 0x7)).toChar())
                }
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun createSerializer(descriptor: KClass<*>, typeArgs: List<*>, serializers: ArrayList<*>): KSerializer<*>? {
        // Dispatches on the exact class: list, set, map, entry, pair and triple shapes get
        // built-in serializers from the element serializers, and arrays use the element class from
        // typeArgs. Anything else falls back to ArrayComparator.lookupSerializer.
        val reflection = kotlin.jvm.internal.I_2.A
        var serializer: KSerializer<*>?
        when {
            ClickHelper.areEqual(descriptor, reflection.B(Collection::class.java)) ||
                    ClickHelper.areEqual(descriptor, reflection.B(List::class.java)) ||
                    ClickHelper.areEqual(descriptor, reflection.B(List::class.java)) ||
                    ClickHelper.areEqual(descriptor, reflection.B(ArrayList::class.java))
                -> {
                serializer = ListSerializer(serializers[0] as KSerializer<*>)
            }

            // Equality checks are exact, so HashSet and HashMap get their own serializers, while
            // Set, LinkedHashSet, Map and LinkedHashMap share the linked ones.
            ClickHelper.areEqual(descriptor, reflection.B(HashSet::class.java)) -> {
                serializer = HashSetSerializer(serializers[0] as KSerializer<*>)
            }

            ClickHelper.areEqual(descriptor, reflection.B(Set::class.java)) ||
                    ClickHelper.areEqual(descriptor, reflection.B(Set::class.java)) ||
                    ClickHelper.areEqual(descriptor, reflection.B(LinkedHashSet::class.java))
                -> {
                serializer = LinkedSetSerializer(serializers[0] as KSerializer<*>)
            }

            ClickHelper.areEqual(descriptor, reflection.B(HashMap::class.java)) -> {
                serializer = HashMapSerializer(
                    serializers[0] as KSerializer<*>,
                    serializers[1] as KSerializer<*>
                )
            }

            ClickHelper.areEqual(descriptor, reflection.B(Map::class.java)) ||
                    ClickHelper.areEqual(descriptor, reflection.B(Map::class.java)) ||
                    ClickHelper.areEqual(descriptor, reflection.B(LinkedHashMap::class.java))
                -> {
                serializer = LinkedHashMapSerializer(
                    serializers[0] as KSerializer<*>,
                    serializers[1] as KSerializer<*>
                )
            }

            ClickHelper.areEqual(descriptor, reflection.B(Map.Entry::class.java)) -> {
                serializer = MapEntrySerializer(
                    serializers.get(0) as KSerializer<*>,
                    serializers.get(1) as KSerializer<*>
                )
            }

            ClickHelper.areEqual(descriptor, reflection.B(Pair::class.java)) -> {
                serializer = PairSerializer(
                    serializers.get(0) as KSerializer<*>,
                    serializers.get(1) as KSerializer<*>
                )
            }

            ClickHelper.areEqual(descriptor, reflection.B(Triple::class.java)) -> {
                serializer = TripleSerializer(
                    serializers.get(0) as KSerializer<*>,
                    serializers.get(1) as KSerializer<*>,
                    serializers.get(2) as KSerializer<*>
                )
            }

            (descriptor as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass.isArray -> {
                val eType = typeArgs[0] as KType
                val argType = eType.classifier as KClass<*>
                serializer = ArraySerializer(argType, serializers[0] as KSerializer<*>)
            }

            else -> serializer = null
        }
        if (serializer == null) {
            val args = serializers.toArray(arrayOfNulls<KSerializer<*>>(0))
            serializer = ArrayComparator.lookupSerializer(descriptor, *args)
        }
        return serializer
    }

    @JvmStatic
    fun throwSerializerNotFound(klass: KClass<*>, baseClassDiscriminator: String?): Nothing {
        val messageSuffix = "in the scope of '" + klass.simpleName + "'"
        throw SerializationException(
            if (baseClassDiscriminator == null)
                "Class discriminator was missing and no default polymorphic serializers were registered " + messageSuffix
            else
                "Class '$baseClassDiscriminator' is not registered for polymorphic serialization $messageSuffix.\nMark the base class as 'sealed' or register the serializer explicitly."
        )
    }

    @JvmStatic
    @Throws(ProtocolDecodeException::class)
    fun decodeUtf8FourBytes(
        b0: Byte,
        b1: Byte,
        b2: Byte,
        b3: Byte,
        buf: CharArray,
        i: Int
    ) {

        // The shift term is the same packed range check that findUtf8Error uses for four-byte
        // leads. Each of the three following bytes must be a continuation byte.
        if (isContinuationLead(b1) ||
            ((b1 + 0x70 + (b0.toInt() shl 28)) shr 30) != 0 ||  // Check that b0 and b1 form a valid four-byte lead.
            isContinuationLead(b2) ||  // Check that b2 is not a continuation lead.
            isContinuationLead(b3)
        ) {  // Check that b3 is not a continuation lead.
            throw ProtocolDecodeException.invalidUtf8()
        }
        // Builds the code point from 3 + 6 + 6 + 6 bits. It is then split into surrogates: 0xD7C0
        // + (cp >> 10) equals 0xD800 + ((cp − 0x10000) >> 10). Example: U+1F600 gives 0xD83D and
        // then 0xDE00.
        val codePoint = (((b0.toInt() and 0x07) shl 18)
                or ((b1.toInt() and 0x3F) shl 12)
                or ((b2.toInt() and 0x3F) shl 6)
                or (b3.toInt() and 0x3F))
        // Encode as surrogate pair.
        buf[i] = ((0xD7C0) + (codePoint ushr 10)).toChar()
        buf[i + 1] = (0xDC00 + (codePoint and 0x03FF)).toChar()
    }

    /**
     * Returns a human-readable name of the security category.
     *
     * @param securityCategory
     * the security category.
     * @return the name.
     */
    @JvmStatic
    fun getSecurityCategoryName(securityCategory: Int): String {
        // Only categories 5 and 6 have a name; any other value throws.
        when (securityCategory) {
            5 -> return "qTESLA-p-I"
            6 -> return "qTESLA-p-III"
            else -> throw IllegalArgumentException("unknown security category: " + securityCategory)
        }
    }

    /**
     * Runs the given [block] under a timeout of [timeMillis] and returns its result,
     * or the suspension marker when the block suspended.
     */
    @JvmStatic
    fun runWithTimeout(
        timeMillis: Long,
        block: TwoArgFunction,
        continuation: ContinuationHandle
    ): Any? {
        // A zero or negative timeout fails at once, before the scope or the timer exist.
        if (timeMillis <= 0L) throw TimedOutException(
            "Timed out immediately",
            null as TimeoutScope?
        )
        val coroutine = TimeoutScope(
            timeMillis,
            continuation
        )
        // The timer is scheduled before block runs, and its handle is registered so that it is
        // disposed of when the scope completes.
        val disposeOnCompletion = CommonAppContext.delayOf(coroutine.continuation.getContext()).scheduleTimeout(
            coroutine.timeMillis,
            coroutine,
            coroutine.context
        )
        coroutine.registerDisposal(DisposeOnDone(disposeOnCompletion))
        // An exception thrown by block right away is turned into a failed result, so it goes
        // through the same completion path as a returned value.
        var result: Any? = try {
            block.invoke(coroutine, coroutine)
        } catch (e: Throwable) {
            FailedResult(e, false)
        }
        var returned: Any? = COROUTINE_SUSPENDED
        // A block that suspended returns the marker as is; completion then happens later through
        // the continuation.
        if (result !== returned) {
            val state = coroutine.completeWith(result)
            // While child jobs are still pending, the marker is returned and the result arrives
            // later.
            if (state !== JobStates.WAITING_CHILDREN) {
                if (state is FailedResult) {
                    val cause = state.cause
                    // only a timeout raised by this scope is swallowed
                    if (cause !is TimedOutException || cause.scope !== coroutine) {
                        throw cause
                    }
                    // The recorded failure is this scope's own timeout. A block that itself failed
                    // rethrows its own cause; otherwise the block's raw return value is what comes
                    // back.
                    if (result is FailedResult) {
                        throw result.cause
                    }
                } else {
                    result = JobStates.unbox(state)
                }
                returned = result
            }
        }
        return returned
    }

    @JvmStatic
    fun checkIndex(
        index: Int,
        size: Int
    ) {
        // For a negative size, building the message itself throws IllegalArgumentException, so
        // that exception escapes instead of an IndexOutOfBoundsException. index equal to size is
        // rejected.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (index < 0) ArrayComparator.format(
                    "%s (%s) must not be negative",
                    *arrayOf<Any?>("index", index)
                ) else if (size >= 0) ArrayComparator.format(
                    "%s (%s) must be less than size (%s)",
                    *arrayOf<Any?>("index", index, size)
                ) else throw java.lang.IllegalArgumentException(
                    "negative size: " + size
                )
            )
        }
    }

    /**
     * Reads config file content by filename.
     * @param filename config file name
     */
    @JvmStatic
    fun readConfigContent(context: Context, filename: String?): String {
        Logger2.log("Io getConfigContent, fileName: $filename", "c", 3)
        if (TextUtils.isEmpty(filename)) {
            return ""
        }
        var content: String
        val outPut = ByteArrayOutputStream()
        var stream: InputStream? = null
        try {
            // The File check tests the name against the filesystem relative to the working
            // directory, while the content itself is read from the app's assets.
            val file = File(filename)
            if (file.isDirectory) {
                return ""
            }
            stream = context.assets.open(filename!!)
            // Reads in 8 KB chunks into memory and decodes the whole asset as UTF-8. An
            // IOException, such as a missing asset, gives an empty string, and both streams are
            // closed in finally.
            val buffer = ByteArray(8192)
            var count = 0
            while (stream.read(buffer).also { count = it } != -1) {
                outPut.write(buffer, 0, count)
            }
            outPut.flush()
            content = outPut.toString("UTF-8")
        } catch (ex: IOException) {
            content = ""
            Logger2.logFormatted(5, "c", "local config file is not exist.filename is {%s}", filename)
        } finally {
            ArrayComparator.closeQuietly(outPut)
            ArrayComparator.closeQuietly(stream)
        }
        return content
    }

    /**
     * Gets the storage root path of the user who is running this application.
     */
    @JvmStatic
    fun getStorageRootPath(context: Context): String {
        var result = ""
        // The path is the data directory of the device-protected storage context, which needs API
        // 24.
        val deviceProtectedContext = context.createDeviceProtectedStorageContext()
        result = result + deviceProtectedContext.dataDir
        if (TextUtils.isEmpty(result)) {
            DebugLog.log("CommFun", "get storage root path of the current user failed.")
        }
        return result
    }

    /**
     * Compares two bundles, including nested bundles and array values.
     */
    @JvmStatic
    fun bundlesEqual(a: Bundle?, b: Bundle?): Boolean {
        // Two null bundles are equal; a single null is not.
        if (a == null || b == null) {
            return a == null && b == null
        }
        // Sizes must match, so checking that each key of a is in b also covers the keys of b.
        if (a.size() != b.size()) {
            return false
        }
        for (key in a.keySet()) {
            if (!b.containsKey(key)) {
                return false
            }
            val aObject = a.get(key)
            val bObject = b.get(key)
            if (aObject == null || bObject == null) {
                return aObject == null && bObject == null
            }
            if (aObject is Bundle) {
                if (bObject !is Bundle || !bundlesEqual(aObject, bObject)) {
                    return false
                }
            } else if (aObject.javaClass.isArray) {
                // Arrays are compared element by element through reflection. Array.get boxes
                // primitive elements, so values are compared, one level deep.
                val aLen = java.lang.reflect.Array.getLength(aObject)
                if (!bObject.javaClass.isArray || aLen != java.lang.reflect.Array.getLength(bObject)) {
                    return false
                }
                for (index in 0 until aLen) {
                    if (!Objects.equal(
                            java.lang.reflect.Array.get(aObject, index),
                            java.lang.reflect.Array.get(bObject, index)
                        )
                    ) {
                        return false
                    }
                }
            } else if (aObject != bObject) {
                return false
            }
        }
        return true
    }

    /**
     * Merges the services of two service lists.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun mergeServiceLists(oldServices: String, newServices: String?): String {
        var re = oldServices
        // Equal inputs return the old string untouched, even an empty one. Malformed JSON on
        // either side throws JSONException.
        if (oldServices != newServices) {
            // A HashSet removes duplicates but does not keep order, so the order of the merged
            // array is unspecified.
            val hs = HashSet<String>()
            var jsonArray = JSONArray()
            if (!TextUtils.isEmpty(oldServices)) {
                jsonArray = JSONObject(oldServices).getJSONArray("services")
                for (index in 0 until jsonArray.length()) {
                    hs.add(jsonArray.getString(index))
                }
            }
            if (!TextUtils.isEmpty(newServices)) {
                jsonArray = JSONObject(newServices!!).getJSONArray("services")
                for (index in 0 until jsonArray.length()) {
                    hs.add(jsonArray.getString(index))
                }
            }
            // If neither side lists any service, the result is an empty string rather than an
            // empty JSON object.
            if (hs.isEmpty()) {
                return ""
            }
            val jsonObject = JSONObject()
            val jsonArray2 = JSONArray()
            for (data in hs) {
                jsonArray2.put(data)
            }
            jsonObject.put("services", jsonArray2)
            re = jsonObject.toString()
        }
        return re
    }

    /**
     * Writes int as four big-endian bytes to `output`.
     */
    @JvmStatic
    fun writeIntBigEndian(i: Int, offset: Int, output: ByteArray) {
        // For example, 0x01020304 writes 01 02 03 04. toByte keeps the low 8 bits of each shifted
        // value.
        output[offset] = (i ushr 24).toByte()
        output[offset + 1] = (i ushr 16).toByte()
        output[offset + 2] = (i ushr 8).toByte()
        output[offset + 3] = i.toByte()
    }

    /**
     * Returns `true` if `a` and `b` are equal,
     * including if both are `null`.
     */
    @JvmStatic
    fun objectsEqual(a: Any?, b: Any?): Boolean {
        return a === b || a != null && a == b
    }

    /**
     * Returns the string created by substituting `args` into `template`.
     * Each `%s` in `template` is replaced with the corresponding
     * element of `args`. Any missing or extra elements are handled
     * gracefully: a missing element results in the `%s` remaining
     * unreplaced in the output string, and extra elements are appended to the
     * end of the string in square brackets.
     *
     *
     * All `null` element values are converted to the string `"null"`.
     * The elements of `args` are replaced by their string forms.
     *
     * @param template the string to interpolate `args` into.
     * Uses `%s` as a placeholder.
     * @param args     the objects to insert into `template`
     */
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val argsCopy = args as Array<Any?>
        for (index in argsCopy.indices) {
            argsCopy[index] = if (argsCopy[index] == null) {
                "null"
            } else {
                try {
                    argsCopy[index].toString()
                } catch (e: Exception) {
                    // A throwing toString is replaced by the class name and the identity hash, and
                    // the failure is logged.
                    val objectToString = argsCopy[index]!!.javaClass.name + '@'.toString() + Integer.toHexString(
                        System.identityHashCode(
                            argsCopy[index]
                        )
                    )
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }

        // Adds 16 chars per argument as a capacity guess for the builder.
        val builder = StringBuilder(template.length + 16 * argsCopy.size)
        var templateStart = 0
        var i = 0
        while (i < argsCopy.size) {
            // Example: template "a %s b %s" with arguments 1, 2, 3 gives "a 1 b 2 [3]". Template
            // "%s %s" with only the argument 1 gives "1 %s".
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(argsCopy[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)
        if (i < argsCopy.size) {
            builder.append(" [")
            builder.append(argsCopy[i++])
            while (i < argsCopy.size) {
                builder.append(", ")
                builder.append(argsCopy[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmStatic
    fun writeInt(i: Int, byteWriter: ByteWriter) {
        // The same big-endian order as writeIntBigEndian, one byte at a time, most significant
        // first.
        byteWriter.writeByte((i ushr 24).toByte())
        byteWriter.writeByte((i ushr 16).toByte())
        byteWriter.writeByte((i ushr 8).toByte())
        byteWriter.writeByte(i.toByte())
    }

    @Throws(ProtoProtocolDecodeException::class)
    @JvmStatic
    fun decodeThreeByteUtf8(byte0: Byte, byte1: Byte, byte2: Byte, buf: CharArray, j: Int) {
        // Same checks as findUtf8Error's three-byte case: the second byte must be a continuation
        // byte, with no overlong form after -32 and no surrogate after -19. The third byte is
        // checked next.
        if (!isContinuationLead(byte1) &&
            (byte0 != (-32).toByte() || byte1 >= -96) &&
            (byte0 != (-19).toByte() || byte1 < -96)
        ) {
            if (!isContinuationLead(byte2)) {
                // The low 4 bits of the lead, then 6 bits from each continuation byte; the fields
                // do not overlap, so xor acts as or. Example: E2 82 AC gives U+20AC.
                buf[j] = ((byte0.toInt() and 0xF) shl 12 xor (byte1.toInt() and 0x3F shl 6) xor (byte2.toInt() and 0x3F)).toChar()
            } else {
                throw ProtoProtocolDecodeException.create()
            }
        } else {
            throw ProtoProtocolDecodeException.create()
        }
    }

    /**
     * Formats the mapped class name of the declaration, or else its internal name, with `suffix`.
     */
    @JvmStatic
    fun getLocalizedString(declaration: ListenersTypeDeclaration, suffix: String): String {
        val prefix = ClassIdMapper.prefix
        // Uses the mapped fully qualified name when the class id has a mapping. Otherwise it falls
        // back to the declaration's internal name with a default. Either way the suffix is applied
        // by DescriptorFactory.formatWith.
        val classId = ClassIdMapper.getClassId(ClassutilsClassIdUtils.getClassId(declaration).toRawId())
        return if (classId != null) {
            DescriptorFactory.formatWith(ClassNameMapper.map(classId).toFqName(), suffix)
        } else {
            DescriptorFactory.formatWith(
                AnimationUtils2.getInternalName(declaration, DescriptorFactory.defaultName),
                suffix
            )
        }
    }

    @JvmStatic
    fun copyBytes(`in`: ByteArray?): ByteArray {
        // Returns a new array of the same length holding the same bytes. A null input throws
        // NullPointerException with its own message.
        if (`in` == null) {
            throw NullPointerException("in == null")
        } else {
            val result = ByteArray(`in`.size)
            System.arraycopy(`in`, 0, result, 0, `in`.size)
            return result
        }
    }

    @JvmStatic
    fun checkIndex2(i: Int, limit: Int) {
        // Unlike checkIndex, an index equal to limit is allowed, as for an insertion position.
        if (i < 0 || i > limit) {
            throw IndexOutOfBoundsException(outOfBoundsMessage(i, limit, "index"))
        }
    }

    /**
     * Opens the https connection for the specified context and url route.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun openHttpsConnection(
        context: Context?,
        urlStr: String?,
        serviceName: String?
    ): HttpsURLConnection? {
        // An empty URL returns null. A malformed one throws MalformedURLException, which is an
        // IOException, when the URL is built.
        if (TextUtils.isEmpty(urlStr)) {
            return null
        }
        val url = URL(urlStr)
        val urlConnection = url.openConnection()
        // A URL that is not https opens a different connection type and gets null back.
        return if (urlConnection !is HttpsURLConnection) {
            Logger2.log("urlConnection is not an instance of HttpsURLConnection", "URLConnectionHelper", 5)
            null
        } else {
            val httpsConnection = urlConnection as HttpsURLConnection
            try {
                // If the socket factory cannot be set, the connection keeps its default factory
                // and verifier and setup continues.
                httpsConnection.sslSocketFactory = SslUtils.createSocketFactory(context)
                httpsConnection.hostnameVerifier = SslUtils.hostnameVerifier
            } catch (iException: IllegalArgumentException) {
                Logger2.log("init https ssl socket failed.", "URLConnectionHelper", 5)
            }
            // 10 s connect and read timeouts. doOutput allows a body to be written later, for
            // example by sendHttpBody.
            httpsConnection.connectTimeout = 10000
            httpsConnection.readTimeout = 10000
            httpsConnection.doOutput = true
            httpsConnection.useCaches = false
            val ua: String
            if (context == null) {
                ua = """NetworkKit-grs/6.0.11.300"""
            } else {
                val packageName = context.packageName
                val packageInfo = context.packageManager
                var version: String? = ""
                try {
                    version = packageInfo.getPackageInfo(context.packageName, 16384).versionName
                } catch (iException: PackageManager.NameNotFoundException) {
                    Logger2.logException("AgentUtil", "", iException)
                }
                val androidVer = Build.VERSION.RELEASE
                val model = Build.MODEL
                // Locale.ROOT keeps the header format independent of the device locale. A missing
                // service name is replaced by a fixed token.
                ua = java.lang.String.format(
                    Locale.ROOT,
                    "%s/%s (Linux; Android %s; %s) %s %s",
                    packageName,
                    version,
                    androidVer,
                    model,
                    """NetworkKit-grs/6.0.11.300""",
                    if (TextUtils.isEmpty(
                            serviceName
                        )
                    ) "no_service_name" else serviceName
                )
            }
            Logger2.log("request to grs server with a User-Agent header is: $ua", "URLConnectionHelper", 3)
            httpsConnection.setRequestProperty("User-Agent", ua)
            httpsConnection
        }
    }

    @JvmStatic
    fun decodeUtf8CodePoint(currentPos: Int, endOffset: Int, data: ByteArray): Int {
        // Called from findUtf8Error with currentPos just after a three- or four-byte lead. byte0
        // is the lead, and fragmentLength counts the bytes between it and the limit, which can
        // only be 0, 1 or 2.
        val byte0 = data[currentPos - 1]
        val fragmentLength = endOffset - currentPos
        return when (fragmentLength) {
            // With nothing after the lead, a lead above -12 cannot start valid UTF-8 and gives -1;
            // otherwise the lead itself is the state.
            0 -> if (byte0 > -12) -1 else byte0.toInt()
            // One trailing byte: the lead and that byte are packed by encodeUtf8Pair, or -1 if
            // either is invalid.
            1 -> encodeUtf8Pair(byte0.toInt(), data[currentPos].toInt())
            2 -> {
                val byte1 = data[currentPos]
                val byte2 = data[currentPos + 1]
                // Two trailing bytes: the three bytes are packed with the lead in the lowest byte.
                // Any invalid byte gives -1.
                if (byte0 > -12 || byte1 > -65 || byte2 > -65) -1 else byte0.toInt() xor (byte1.toInt() shl 8) xor (byte2.toInt() shl 16)
            }
            else -> throw AssertionError()
        }
    }

    /**
     * Converts a value into a field value message.
     *
     * @param value the value to convert
     * @param assets a list to which any Assets in value are added
     * @return a field value holding the passed-in value
     */
    @JvmStatic
    fun toFieldValue(value: Any?, assets: ArrayList<Asset>): DataMapFieldValue {
        var secondElement: Any? = null
        val fieldValue = DataMapFieldValue.defaultInstance.dynamicMethod(5, null) as DataMapFieldValueBuilder
        val subscriptionBuilder: DataMapTypedValueBuilder
        // Starts at 1, and each branch overwrites it with its type code. Null gets 14 and no typed
        // value at all.
        fieldValue.valueCase = 1
        if (value == null) {
            fieldValue.valueCase = 14
        } else {
            subscriptionBuilder = DataMapTypedValue.defaultInstance.dynamicMethod(5, null) as DataMapTypedValueBuilder
            if (value is String) {
                fieldValue.valueCase = 2
                // Each branch calls ensureWritable before it writes into the builder's instance.
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).stringValue = value
            } else if (value is Int) {
                fieldValue.valueCase = 6
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).intValue = value
            } else if (value is Long) {
                fieldValue.valueCase = 5
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).longValue = value
            } else if (value is Double) {
                fieldValue.valueCase = 3
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).doubleValue = value
            } else if (value is Float) {
                fieldValue.valueCase = 4
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).floatValue = value
            } else if (value is Boolean) {
                fieldValue.valueCase = 8
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).boolValue = value
            } else if (value is Byte) {
                fieldValue.valueCase = 7
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).byteValue = value
            } else if (value is ByteArray) {
                fieldValue.valueCase = 1
                val byteArray = ByteString.wrap(0, value.size, value)
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).bytesValue = byteArray
            } else if (value is Array<*> && value.isArrayOf<String>()) {
                fieldValue.valueCase = 11
                @Suppress("UNCHECKED_CAST")
                val list = Arrays.asList(*value as Array<String>)
                subscriptionBuilder.ensureWritable()
                val stringList = (subscriptionBuilder.instance as DataMapTypedValue).stringList
                // An immutable list is replaced by a mutable copy before appending. The long,
                // float, entry and value lists below follow the same rule.
                if (!(stringList as ProtoList<*>).isMutable) {
                    (subscriptionBuilder.instance as DataMapTypedValue).stringList =
                        ListHelper.mutableCopy(stringList)
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DataMapTypedValue).stringList)
            } else if (value is LongArray) {
                fieldValue.valueCase = 12
                val arrayLength = value.size
                val list =
                    if (arrayLength == 0) Collections.EMPTY_LIST else LongArrayList(value, 0, arrayLength)
                subscriptionBuilder.ensureWritable()
                val longList = (subscriptionBuilder.instance as DataMapTypedValue).longList
                if (!longList.isMutable) {
                    // The new capacity is double the current count, or 10 when the list is empty.
                    // The capacity < size test trips only when doubling overflowed.
                    var capacity = 10
                    val size = longList.count
                    if (size != 0) {
                        capacity = size + size
                    }
                    if (capacity < size) {
                        throw IllegalArgumentException()
                    } else {
                        (subscriptionBuilder.instance as DataMapTypedValue).longList =
                            LongList(
                                Arrays.copyOf(longList.array, capacity),
                                longList.count,
                                true
                            )
                    }
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DataMapTypedValue).longList)
            } else if (value is FloatArray) {
                fieldValue.valueCase = 15
                val arrayLength = value.size
                val list =
                    if (arrayLength == 0) Collections.EMPTY_LIST else FloatArrayList(value, 0, arrayLength)
                subscriptionBuilder.ensureWritable()
                val floatList = (subscriptionBuilder.instance as DataMapTypedValue).floatList
                if (!floatList.isMutable) {
                    var capacity = 10
                    val size = floatList.count
                    if (size != 0) {
                        capacity = size + size
                    }
                    if (capacity < size) {
                        throw IllegalArgumentException()
                    } else {
                        (subscriptionBuilder.instance as DataMapTypedValue).floatList =
                            FloatList(
                                Arrays.copyOf(floatList.array, capacity),
                                floatList.count,
                                true
                            )
                    }
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DataMapTypedValue).floatList)
            } else if (value is Asset) {
                fieldValue.valueCase = 13
                // The field value holds the asset's index in the asset list.
                assets.add(value)
                val index = (assets.size - 1).toLong()
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DataMapTypedValue).assetIndex = index
            } else if (value is StructMap) {
                fieldValue.valueCase = 9
                val inputMap = value as StructMap
                val map = inputMap.map
                // Keys are sorted through a TreeSet, so the output order does not depend on the
                // map's iteration order. Values are converted recursively with the same asset
                // list.
                val sortedKeys = TreeSet(map.keys)
                val entries = arrayOfNulls<DataMapEntry>(sortedKeys.size)
                val indexRef = intArrayOf(0)
                for (key in sortedKeys) {
                    val entryBuilder = DataMapEntry.defaultInstance.dynamicMethod(5, null) as DataMapEntryBuilder
                    entryBuilder.ensureWritable()
                    val instance = entryBuilder.instance as DataMapEntry
                    instance.key = key
                    val newFieldValue = toFieldValue(map[key], assets)
                    entryBuilder.ensureWritable()
                    (entryBuilder.instance as DataMapEntry).value = newFieldValue
                    entries[indexRef[0]++] = entryBuilder.build() as DataMapEntry?
                }
                val list = Arrays.asList(*entries)
                subscriptionBuilder.ensureWritable()
                val entryList = (subscriptionBuilder.instance as DataMapTypedValue).entryList
                if (!(entryList as ProtoList<*>).isMutable) {
                    (subscriptionBuilder.instance as DataMapTypedValue).entryList =
                        ListHelper.mutableCopy(entryList)
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DataMapTypedValue).entryList)
            } else if (value is ArrayList<*>) {
                fieldValue.valueCase = 10
                val valueList = value as ArrayList<*>
                val listSize = valueList.size
                var kind = 14
                for (index in 0 until listSize) {
                    val listEntry = valueList[index]
                    val newFieldValue = toFieldValue(listEntry, assets)
                    // Elements may only be null, String, Int or a nested map, with codes 14, 2, 6
                    // and 9. Anything else throws before being appended.
                    if (newFieldValue.kind != 14 &&
                        newFieldValue.kind != 2 &&
                        newFieldValue.kind != 6 &&
                        newFieldValue.kind != 9
                    ) {
                        throw IllegalArgumentException(
                            "The only ArrayList element types supported by DataBundleUtil are "
                                    + "String, Integer, Bundle, and null, but this ArrayList contains a "
                                    + listEntry!!.javaClass
                        )
                    }
                    // The first non-null element fixes the kind all later elements must have.
                    if (kind == 14 && newFieldValue.kind != 14) {
                        kind = newFieldValue.kind
                        secondElement = listEntry
                    } else if (newFieldValue.kind != kind) {
                        // Once the kind is fixed, an element of any other kind, null included,
                        // fails here.
                        throw IllegalArgumentException("ArrayList elements must all be of the sameclass, "
                                + "but this one contains a "
                                + secondElement!!.javaClass.toString()
                                + " and a "
                                + listEntry!!.javaClass.toString()
                        )
                    }
                    subscriptionBuilder.ensureWritable()
                    val instance = subscriptionBuilder.instance as DataMapTypedValue
                    val list = instance.valueList
                    if (!(list as ProtoList<*>).isMutable) {
                        instance.valueList = ListHelper.mutableCopy(list)
                    }
                    instance.valueList.add(newFieldValue)
                }
            } else {
                throw RuntimeException(
                    "newFieldValueFromValue: unexpected value "
                            + value.javaClass.simpleName
                )
            }
            // The typed value is attached only for non-null input. Null input keeps code 14 with
            // no payload.
            fieldValue.ensureWritable()
            (fieldValue.instance as DataMapFieldValue).value =
                subscriptionBuilder.build() as DataMapTypedValue?
        }
        return fieldValue.build() as DataMapFieldValue
    }

    @JvmStatic
    fun createCallContext(
        callSite: CallSite,
        config: ExecutionConfig
    ): CallContext {
        return CallContext(callSite, config, false)
    }

    @JvmStatic
    fun toIntExact(value: Long): Int {
        val result = value.toInt()
        // Example: 2^31 truncates to -2^31, which differs from the input, so the range check
        // fails.
        AdIntentLauncher.requireInRange(result.toLong() == value, "Out of range: %s", value)
        return result
    }

    /**
     * Peels any number of wrappers recursively. Other sources, and null, give null.
     */
    @JvmStatic
    fun unwrapDescriptor(descriptor: DescriptorSource?): KClass<*>? = when (descriptor) {
        is ClassDescriptorSource -> descriptor.descriptor
        is WrappedSource -> unwrapDescriptor(descriptor.inner)
        else -> null
    }

    @JvmStatic
    fun createDeclarationDescriptor(source: SourcedPropertyDescriptor, descriptor: AnnotationSet): DeclarationDescriptor =
        createDeclarationDescriptor(source, descriptor, true, source.source)

    @JvmStatic
    @Throws(ProtoProtocolDecodeException::class)
    fun decodeTwoByteUtf8(byte0: Byte, byte1: Byte, buf: CharArray, j: Int) {
        // Leads below -62 would be overlong encodings of ASCII. Example: C3 A9 gives U+00E9.
        if (byte0 < -62 || isContinuationLead(byte1)) {
            throw ProtoProtocolDecodeException.create()
        } else {
            buf[j] = ((byte0.toInt() and 0x1F) shl 6 xor (byte1.toInt() and 0x3F)).toChar()
        }
    }

    @JvmStatic
    fun touchInstance() {
        // Reading the instance makes sure its class is initialized.
        h9_2.INSTANCE
    }

    /**
     * Returns the serializer for `type`, or throws if none is found.
     */
    @JvmStatic
    fun getSerializer(mapper: TypeMapper, type: KType): SerializationKSerializer<*> {
        // Passes true as the third argument, while mapParameters passes false on the path where a
        // missing serializer yields null.
        val serializer = ArrayComparator.serializerOrNull(mapper, type, true)
        if (serializer == null) {
            val descriptor = DescriptorFinder.findDescriptor(type)
            throw SerializationSerializationException(
                "Serializer for class '${descriptor.fqName}' is not found.\n" +
                        "Mark the class as @Serializable or provide the serializer explicitly."
            )
        }
        return serializer
    }


    // Type parameters of the enclosing callables and of the nearest enclosing class are
    // placed before the declared ones.
    fun mergeParameters(callable: ClassifierNode): List<*> {
        val explicitReceivers = callable.declaredParameters()
        // Only an inner classifier, or one declared inside a callable, can capture outer type
        // parameters; any other returns its declared parameters at once.
        if (!callable.isInner() && callable.container() !is CallableNode) {
            return explicitReceivers
        }
        @Suppress("UNUSED_VARIABLE")
        val parentFlags = ParentFlags.DEFAULT
        val parentFunction = ParentFunction.INSTANCE
        val parents = SequenceOps.drop(SequenceGenerator.generate(parentFunction, callable), 1)
        val callableParents = SequenceOps.filter(SequenceWrapper(parents), DescriptorFilter.INSTANCE)
        val parentTypeParameters = SequenceOps.toList(
            FlatMapSequence(callableParents, TypeParamsGetter.INSTANCE, IteratorOf.INSTANCE))
        val iterator = SequenceOps.drop(SequenceGenerator.generate(parentFunction, callable), 1).iterator()
        var containingClass: ClassifierHolder? = null
        // Walks outward until the first ancestor that is a class; its constructor's parameters are
        // the class-level type parameters.
        while (iterator.hasNext()) {
            val parent = iterator.next()
            if (parent is ClassDescriptor) {
                containingClass = parent
                break
            }
        }
        val callableTypeParameters: List<*> =
            containingClass?.constructorInfo()?.getParameters() ?: EmptyItems.INSTANCE
        if (parentTypeParameters.isEmpty() && callableTypeParameters.isEmpty()) {
            return callable.declaredParameters()
        }
        val combined = ListOps.plus(callableTypeParameters, parentTypeParameters)
        // Each captured parameter records the callable and the count of its declared parameters.
        // The result lists the class parameters first, then the enclosing callables' parameters,
        // then the declared ones.
        val captured = ArrayList<Any?>(IterableOps.sizeOrDefault(combined, 10))
        for (i in 0 until combined.size) {
            val parameter = combined[i] as ClassDescriptor2
            captured.add(CapturedParameter(parameter, callable, explicitReceivers.size))
        }
        return ListOps.plus(captured, explicitReceivers)
    }

    fun isContinuationLead(b: Byte): Boolean {
        // True for any byte that is not a continuation byte, meaning its signed value is above
        // -65. The decoders use it to reject the second and later bytes of a sequence.
        return b > -65
    }

    fun createEnumEntries(es: Array<out Enum<*>>) {
        EnumEntryList(es)
    }

    fun createTypeHandler(code: Int): TypeHandler {
        // Only code 1 gives the alternate handler; every other code, 0 included, gives the default
        // one.
        return when (code) {
            0 -> DefaultTypeHandler()
            1 -> AlternateTypeHandler()
            else -> DefaultTypeHandler()
        }
    }

    fun findByCode(code: Int, list: ArrayList<*>): ReligiousDay? {
        // Scans from the end, so the last entry of that type wins. Every element must be a
        // ReligiousDay, or the cast throws.
        for (i in list.size - 1 downTo 0) {
            if ((list[i] as ReligiousDay).type == code) {
                return list[i] as ReligiousDay
            }
        }
        return null
    }

    @JvmStatic
    fun <T> casWithRetry(reference: AtomicReference<T>, expect: T, update: T): Boolean {
        // compareAndSet succeeding returns true. A failure followed by a read that shows some
        // other value returns false. The loop repeats only when the value has changed away from
        // expect and back again.
        while (true) {
            if (reference.compareAndSet(expect, update)) {
                return true
            }
            if (reference.get() !== expect) {
                return false
            }
        }
    }

    fun outOfBoundsMessage(index: Int, size: Int, desc: String): String =
        when {
            // A negative size throws instead of returning a message. Example: index 5, size 3 and
            // desc "index" produce the "must not be greater than size" message.
            index < 0 -> ArrayComparator.format("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException(TimeUtil.concatNumber("negative size: ", size))
            else -> ArrayComparator.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        // Example: from 2, to 1, size 5 passes both bound tests and reports that end comes before
        // start. From 6, to 7, size 5 reports the start index.
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
            throw IndexOutOfBoundsException(
                if (fromIndex < 0 || fromIndex > size)
                    outOfBoundsMessage(fromIndex, size, "start index")
                else if (toIndex < 0 || toIndex > size)
                    outOfBoundsMessage(toIndex, size, "end index")
                else
                    ArrayComparator.format("end index (%s) must not be less than start index (%s)", toIndex, fromIndex))
        }
    }

    fun joinTo(builder: StringBuilder, iterator: Iterator<*>, separator: String) {
        // A null element throws NullPointerException, and items that are not CharSequence go
        // through toString. StringBuilder.append declares no IOException, so the catch only turns
        // an unexpected one into an AssertionError.
        try {
            if (iterator.hasNext()) {
                var next: Any = iterator.next() ?: throw NullPointerException()
                while (true) {
                    val sequence = next as? CharSequence ?: next.toString()
                    builder.append(sequence)
                    if (!iterator.hasNext()) break
                    builder.append(separator)
                    next = iterator.next() ?: throw NullPointerException()
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    fun addNonEmpty(list: ArrayList<String>, l1: L1_2) {
        // Appends the value only when it is non-null and non-empty.
        val value = l1.C() as String?
        if (!TextUtils.isEmpty(value)) {
            list.add(value!!)
        }
    }

    @Throws(IOException::class)
    fun sendHttpBody(connection: HttpsURLConnection, body: String?) {
        // A null body is logged and nothing is sent. The body is sent as UTF-8, and the stream is
        // closed quietly even when the write fails, while that exception still propagates.
        body ?: run {
            Logger2.log("sendHttpBody: The Body Data is Null", "URLConnectionHelper", 4)
            return
        }
        var out: OutputStream? = null
        try {
            out = connection.outputStream
            out.write(body.toByteArray(charset("UTF-8")))
            out.flush()
        } finally {
            ArrayComparator.closeQuietly(out)
        }
    }

    /**
     * Little-endian order: 0x01020304 writes 04 03 02 01. readIntLe reads it back.
     */
    fun writeIntLe(value: Int, offset: Int, bytes: ByteArray) {
        bytes[offset] = value.toByte()
        bytes[offset + 1] = (value ushr 8).toByte()
        bytes[offset + 2] = (value ushr 16).toByte()
        bytes[offset + 3] = (value ushr 24).toByte()
    }

    fun readIntLe(offset: Int, bytes: ByteArray): Int {
        // The top byte is not masked, because shl 24 drops its sign-extension bits.
        return (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16) or
                ((bytes[offset + 3].toInt() shl 24))
    }

    private fun Array<ByteArray?>.hasNullPointers(): Boolean {
        forEach {
            if (it == null) {
                return true
            }
        }
        return false
    }

    fun deepCopy(bytes: Array<ByteArray?>?): Array<ByteArray?> {
        // Rejects a null outer array, or any null entry, up front, so the copy never has holes.
        // Each inner array is copied into a fresh array.
        if (bytes == null || bytes.hasNullPointers()) {
            throw NullPointerException("in has null pointers")
        }
        val copy = arrayOfNulls<ByteArray>(bytes.size)
        bytes.indices.forEach {
            copy[it] = ByteArray(bytes[it]!!.size)
            System.arraycopy(bytes[it]!!, 0, copy[it]!!, 0, bytes[it]!!.size)
        }
        return copy
    }

    fun copyInto(offset: Int, bytes: ByteArray, source: ByteArray?) {
        if (source == null) {
            throw NullPointerException("src == null")
        }
        // Writes source into bytes starting at offset. For example, offset 2 with a 3-byte source
        // fills indices 2 to 4 and needs bytes to hold at least 5.
        if (offset < 0) {
            throw IllegalArgumentException("offset hast to be >= 0")
        }
        if (offset + source.size > bytes.size) {
            throw IllegalArgumentException("src length + offset must not be greater than size of destination")
        }
        source.indices.forEach {
            bytes[offset + it] = source[it]
        }
    }

    @Throws(IOException::class)
    fun appendValue(appendable: Appendable, value: Any?, transform: CredentialTask?) {
        // A transform takes priority. A null value appends the text "null", as Appendable.append
        // does for a null sequence.
        val sequence = if (transform != null) {
            transform.invoke(value) as CharSequence?
        } else if (value == null || value is CharSequence) {
            value as CharSequence?
        } else {
            // A Char uses append(Char) directly and returns, so no String is built for it.
            if (value is Char) {
                appendable.append(value)
                return
            }
            value.toString()
        }
        appendable.append(sequence)
    }

    fun isAsciiByte(b: Byte): Boolean {
        return b >= 0
    }

    @JvmStatic
    fun requireLittleEndian(buffer: ByteBuffer) {
        require(buffer.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
    }

    fun throwNotNullViolation(code: Int) {
        // Codes 12, 23 and 25 describe a null return value and throw IllegalStateException. Every
        // other code describes a null argument and throws IllegalArgumentException.
        val format = when (code) {
            12, 23, 25 -> "@NotNull method %s.%s must not return null"
            else -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
        }
        val args = when (code) {
            // Argument messages fill three slots (parameter, class, method), and return messages
            // fill two (class, method). Example: code 0 names the "propertyDescriptor" parameter
            // of createDefaultSetter, and code 6 names "sourceElement" of createSetter.
            1, 4, 8, 14, 16, 18, 31, 33, 35 -> arrayOfNulls<Any>(3)
            2, 5, 9 -> arrayOfNulls(3)
            6, 11, 19 -> arrayOfNulls(3)
            10 -> arrayOfNulls(3)
            12, 23, 25 -> arrayOfNulls(2)
            20 -> arrayOfNulls(3)
            21 -> arrayOfNulls(3)
            22, 24, 26 -> arrayOfNulls(3)
            27, 28, 29 -> arrayOfNulls(3)
            30, 32, 34 -> arrayOfNulls(3)
            else -> arrayOfNulls(3)
        }.apply {
            set(0, when (code) {
                1, 4, 8, 14, 16, 18, 31, 33, 35 -> "annotations"
                2, 5, 9 -> "parameterAnnotations"
                6, 11, 19 -> "sourceElement"
                10 -> "visibility"
                12, 23, 25 -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
                20 -> "containingClass"
                21 -> "source"
                22, 24, 26 -> "enumClass"
                27, 28, 29 -> "descriptor"
                30, 32, 34 -> "owner"
                else -> "propertyDescriptor"
            })
            set(1, when (code) {
                12 -> "createSetter"
                23 -> "createEnumValuesMethod"
                25 -> "createEnumValueOfMethod"
                else -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
            })
            if (code != 12 && code != 23 && code != 25) {
                set(2, when (code) {
                    3, 4, 5, 6, 7, 8, 9, 10, 11 -> "createSetter"
                    13, 14 -> "createDefaultGetter"
                    15, 16, 17, 18, 19 -> "createGetter"
                    20, 21 -> "createPrimaryConstructorForObject"
                    22 -> "createEnumValuesMethod"
                    24 -> "createEnumValueOfMethod"
                    26 -> "createEnumEntriesProperty"
                    27 -> "isEnumValuesMethod"
                    28 -> "isEnumValueOfMethod"
                    29 -> "isEnumSpecialMethod"
                    30, 31 -> "createExtensionReceiverParameterForCallable"
                    32, 33 -> "createContextReceiverParameterForCallable"
                    34, 35 -> "createContextReceiverParameterForClass"
                    else -> "createDefaultSetter"
                })
            }
        }
        val message = String.format(format, *args)
        throw if ((code == 12 || code == 23 || code == 25)) {
            IllegalStateException(message)
        } else {
            IllegalArgumentException(message)
        }
    }

    fun setBackgroundRadius(view: View, radius: Float) {
        val backgroundDrawable: Drawable? = view.background
        // No-op when the background is null or not a MaterialShapeDrawable.
        if (backgroundDrawable is MaterialShapeDrawable) {
            backgroundDrawable.setCornerSize(radius)
        }
    }

    fun withTimeout(future: e9_2<Any>, timeout: Long, unit: TimeUnit, scheduler: w4_2): FutureBase {
        // A future that has already finished is returned as is.
        if (future.isDone()) {
            return future
        }
        // The wrapper keeps the source future and the scheduled task. The same runnable is both
        // scheduled after the timeout and added as a listener on the future, so it runs on
        // whichever happens first, and again on the other.
        val result: B9_2<Any> = B9_2()
        result.H = future
        val runnable: z9_2<Any, B9_2<Any>> = z9_2()
        runnable.A = result
        result.I = scheduler.schedule(runnable, timeout, unit)
        future.addListener(runnable, h9_2.INSTANCE)
        return result
    }

    fun populateBundle(list: List<Asset>, bundle: DataBundle, key: String, value: DataMapFieldValue) {
        // Code 14 stores an explicit null under the key.
        if (value.typeCode() == 14) {
            bundle.map[key] = null
            return
        }
        // A missing payload reads as the default typed value, so its fields give default values.
        val k = if (value.payload != null) {
            value.payload as DataMapTypedValue
        } else {
            DataMapTypedValue.DEFAULT
        }
        when (value.typeCode()) {
            1 -> {
                val t = k.bytes

                val size = t.size()
                // Empty bytes map to the shared empty array instead of a new one.
                val data = if (size != 0) {
                    val bs = ByteArray(size)
                    t.copyTo(bs, size)
                    bs
                } else {
                    Bytes.EMPTY
                }
                bundle.map[key] = data
            }
            11 -> bundle.map[key] = k.stringList.toTypedArray()
            12 -> {
                val values = k.longList.toTypedArray()
                val longBuffer = LongArray(values.size)
                values.indices.forEach {
                    longBuffer[it] = (values[it] as Number).toLong()
                }
                bundle.map[key] = longBuffer
            }
            15 -> {
                val values = k.floatList.toTypedArray()
                val floatBuffer = FloatArray(values.size)
                values.indices.forEach {
                    floatBuffer[it] = (values[it] as Number).toFloat()
                }
                bundle.map[key] = floatBuffer
            }
            2 -> bundle.map[key] = k.stringValue
            3 -> bundle.map[key] = k.doubleValue
            4 -> bundle.map[key] = k.floatValue
            // Longs go through putValue rather than being put into the map directly.
            5 -> bundle.putValue(k.longValue, key)
            6 -> bundle.map[key] = k.intValue
            7 -> bundle.map[key] = k.byteValue.toByte()
            8 -> bundle.map[key] = k.booleanValue
            // The asset index points into the list passed in, in the order toFieldValue appended
            // the assets. An index past the end of the list throws.
            13 -> bundle.map[key] = list[k.assetIndex.toInt()]
            9 -> {
                val nested = DataBundle()
                k.entries.forEach {
                    populateBundle(list, nested, it.key, it.value ?: DataMapFieldValue.DEFAULT)
                }
                bundle.map[key] = nested
            }
            10 -> {
                var typeOfArrayList = 14 // not set yet
                k.items.forEach {
                    when {
                        typeOfArrayList == 14 -> {
                            // The first non-null item fixes the list kind, which must be map,
                            // String or Int; any other kind throws. After that every item must
                            // match, so a null is accepted only before the first non-null item.
                            if (it.typeCode() == 9 || it.typeCode() == 2 || it.typeCode() == 6)
                                typeOfArrayList = it.typeCode()
                            else if (it.typeCode() != 14) throw IllegalArgumentException(StringHelper.concat("Unexpected TypedValue type: ",
                                it.typeCode().toString(),
                                " for key ",
                                key))
                        }
                        it.typeCode() != typeOfArrayList -> throw IllegalArgumentException(
                            TimeUtil.startBuilder(
                                "The ArrayList elements should all be the same type, but ArrayList with key ",
                                key, " contains items of type ", typeOfArrayList.toString(), " and ").append(
                                it.typeCode().toString())
                                .toString())
                    }
                }

                // Convert the typed values into a plain list; null-typed items become null.
                val listInt: MutableList<Any?> = ArrayList(k.items.size)
                k.items.forEach {
                    if (it.typeCode() == 14) {
                        listInt.add(null)
                    } else {
                        when (typeOfArrayList) {
                            9 -> {
                                val nested = DataBundle()
                                val k1 = if (it.payload != null) {
                                    it.payload as DataMapTypedValue
                                } else {
                                    DataMapTypedValue.DEFAULT
                                }
                                k1.entries.forEach { entry ->
                                    populateBundle(list, nested, entry.key, entry.value ?: DataMapFieldValue.DEFAULT)
                                }
                                listInt.add(nested)
                            }
                            2 -> {
                                val k1 = if (it.payload != null) {
                                    it.payload as DataMapTypedValue
                                } else {
                                    DataMapTypedValue.DEFAULT
                                }
                                listInt.add(k1.stringValue)
                            }
                            6 -> {
                                val k1 = if (it.payload != null) {
                                    it.payload as DataMapTypedValue
                                } else {
                                    DataMapTypedValue.DEFAULT
                                }
                                listInt.add(k1.intValue)
                            }
                            else -> throw IllegalArgumentException("Unexpected typeOfArrayList: $typeOfArrayList")
                        }
                    }
                }

                // Every accepted kind stores the same plain list. A list of only nulls keeps code
                // 14 and is stored as a list of nulls.
                when (typeOfArrayList) {
                    14 -> bundle.map[key] = listInt
                    9 -> bundle.map[key] = listInt
                    2 -> bundle.map[key] = listInt
                    6 -> bundle.map[key] = listInt
                    else -> error("Unexpected typeOfArrayList: $typeOfArrayList")
                }
            }
            else -> {
                val message = "populateBundle: unexpected type ".plus(value.typeCode())
                throw RuntimeException(message)
            }
        }
    }

    fun createFunctionDescriptor(w: PropertyDescriptor?, j: AnnotationSet?): SetterDescriptor {
        val h = AnnotationsHolder.EMPTY
        // A null property reports code 0, and a null source reports code 6, through
        // throwNotNullViolation, which always throws. The NullPointerException after it only
        // satisfies the compiler.
        if (w == null) {
            throwNotNullViolation(0)
            throw NullPointerException()
        }
        val source = w.getSource() ?: run {
            throwNotNullViolation(6)
            throw NullPointerException()
        }
        return createDescriptor(w, j, h, true, w.getVisibility(), source)
    }

    // The setter of the property with the given annotations, visibility and source.
    fun createDescriptor(
        property: PropertyDescriptor, annotations: AnnotationSet?, parameterAnnotations: AnnotationSet,
        isDefault: Boolean, visibility: Any?, source: Any
    ): SetterDescriptor = SetterDescriptor(property, annotations, parameterAnnotations, isDefault, visibility, source)

    fun isAccessibleProperty(p: PropertyRef): Boolean {
        // Every part that exists must already be accessible, while a missing field, getter or
        // setter counts as accessible. Mutable references also check the setter.
        return if (p is MutablePropertyRef) {
            val impl = PropertyLookup.findImpl(p)
            val field = impl?.javaField?.value as Field?
            (field == null || field.isAccessible)
                    && (TypeHandler.toAccessible(p.getter())?.isAccessible ?: true)
                    && (TypeHandler.toAccessible(p.setter())?.isAccessible ?: true)
        } else {
            val impl = PropertyLookup.findImpl(p)
            val field = impl?.javaField?.value as Field?
            (field == null || field.isAccessible)
                    && (TypeHandler.toAccessible(p.getter())?.isAccessible ?: true)
        }
    }

    fun mapParameters(registry: SerializerRegistry, list: List<KType>, nullable: Boolean): ArrayList<Serializer?>? {
        // When `nullable` is true, every type must have a serializer, or getSerializer throws.
        // Otherwise the first missing serializer makes the whole result null.
        return if (nullable) {
            val serializers = ArrayList<Serializer?>(IterableOps.sizeOrDefault(list, 10))
            for (t in list) {
                serializers.add(getSerializer(registry, t))
            }
            serializers
        } else {
            val serializers = ArrayList<Serializer?>(IterableOps.sizeOrDefault(list, 10))
            for (j in list) {
                val kSerializer = ArrayComparator.serializerOrNull(registry, j, false) ?: return null
                serializers.add(kSerializer)
            }
            serializers
        }
    }

// This file holds the last section of the AppUtils object: future and byte helpers,
// hex decoding, tree node merging, synthetic descriptor building and deserialization.
// Members declared in other sections that this part calls:
//   fun applyViewInsets(view: View, drawable: MaterialShapeDrawable)
//   fun copyBytes(bytes: ByteArray): ByteArray
//   fun throwNotNullViolation(code: Int)
//   fun readIntLe(offset: Int, bytes: ByteArray): Int

    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: T.S_2<*>): Any? {
        var interrupted = false
        // Requires a future that has already finished, so get does not block for long. An
        // interrupt during get is remembered, and the thread's interrupt flag is set again in
        // finally, after a value or an ExecutionException comes back.
        check(future.isDone) { lenientFormat("Future was expected to be done: %s", future) }
        try {
            while (true) {
                try {
                    return future.get()
                } catch (_: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    fun allNotEmpty(vararg strings: String?): Boolean {
        // Zero arguments give true.
        return strings.all { !TextUtils.isEmpty(it) }
    }

    fun refreshBackground(view: View) {
        val background = view.background
        if (background is MaterialShapeDrawable) {
            applyViewInsets(view, background)
        }
    }

    fun hexToBytes(source: String): ByteArray {
        // Two chars per byte, high nibble first; for example, "a1ff" gives A1 FF. An odd length
        // throws at the last char, because its pair partner is read past the end.
        val res = ByteArray(source.length / 2)
        var i = 0
        while (i < source.length) {
            res[i / 2] = ((Character.digit(source[i], 16) shl 4)
                + Character.digit(source[i + 1], 16)).toByte()
            i += 2
        }
        return res
    }

    fun clamp(min: Int, max: Int): Int {
        // Returns the larger of the two arguments, capped at 1,073,741,823 (2^30 − 1). A second
        // argument above that cap throws. Example: clamp(5, 10) gives 10, and clamp(20, 10) gives
        // 20.
        if (max > 1073741823) {
            throw IllegalArgumentException(
                lenientFormat(
                    "min (%s) must be less than or equal to max (%s)", max, 1073741823
                )
            )
        }
        return min.coerceAtLeast(max).coerceAtMost(1073741823)
    }

    fun encodeUtf8Pair(first: Int, second: Int): Int {
        // Packs a lead and one continuation byte as lead xor (second shl 8) when the lead is at
        // most -12 and the second is a continuation byte; otherwise returns -1.
        return if (first <= -12 && second <= -65) {
            first xor (second shl 8)
        } else {
            -1
        }
    }

    fun readLong(offset: Int, bs: ByteArray): Long {
        // Little-endian order, low word first. Masking each int to 32 unsigned bits stops the low
        // word's sign from filling the high bits. Example: 01 00 00 00 02 00 00 00 gives
        // 0x0000000200000001.
        val low = readIntLe(offset, bs).toLong() and 0x00000000FFFFFFFFL
        val high = readIntLe(offset + 4, bs).toLong() and 0x00000000FFFFFFFFL
        return (high shl 32) or low
    }

    fun mergeTreeNodes(
        params: ah.O_2?, left: ah.b_2?, right: ah.b_2?, addr: ah.T_2?
    ): ah.b_2 {
        var addr = addr
        if (left == null) throw NullPointerException("left == null")
        if (right == null) throw NullPointerException("right == null")
        // Both nodes must have the same A value, and the merged node keeps the left node's value.
        if (left.A != right.A) {
            throw IllegalStateException("height of both nodes must be equal")
        }
        // The same seed is used for all three derivations below, which differ only in the D value
        // of the address.
        val seed = Yh.C_2.r(params!!.D)
        // With D = 0 the derived bytes are the hashing key
        if (addr is ah.L_2) {
            val builder = ah.K_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.G = addr.G
            builder.D = 0
            addr = ah.L_2(builder)
        } else if (addr is ah.I_2) {
            val builder = ah.H_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.D = 0
            addr = ah.I_2(builder)
        }
        val addrBytes = addr!!.A()
        val prf = params.B
        val key = prf.A(seed, addrBytes)
        // With D = 1 the derived bytes mask the left node
        if (addr is ah.L_2) {
            val builder = ah.K_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.G = addr.G
            builder.D = 1
            addr = ah.L_2(builder)
        } else if (addr is ah.I_2) {
            val builder = ah.H_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.D = 1
            addr = ah.I_2(builder)
        }
        val rand0 = prf.A(seed, addr!!.A())
        // With D = 2 the derived bytes mask the right node
        if (addr is ah.L_2) {
            val builder = ah.K_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.G = addr.G
            builder.D = 2
            addr = ah.L_2(builder)
        } else if (addr is ah.I_2) {
            val builder = ah.H_2()
            builder.C = addr.A
            builder.B = addr.B
            builder.E = addr.E
            builder.F = addr.F
            builder.D = 2
            addr = ah.I_2(builder)
        }
        val rand1 = prf.A(seed, addr!!.A())

        val n = params.A.A
        // randomizerBitmask = (left xor rand0) concat (right xor rand1)
        val randomizerBitmask = ByteArray(n * 2)
        for (i in 0..<n) {
            // Each byte of the left value is xored with the first mask, then each byte of the
            // right value with the second. The result is 2n bytes long, which the length check
            // below requires.
            randomizerBitmask[i] = (copyBytes(left.B)[i].toInt() xor rand0[i].toInt()).toByte()
        }

        for (i in 0..<n) {
            randomizerBitmask[i + n] = (copyBytes(right.B)[i].toInt() xor rand1[i].toInt()).toByte()
        }

        if (key.size != prf.B) {
            throw IllegalArgumentException("wrong key length")
        }
        if (randomizerBitmask.size != prf.B * 2) {
            throw IllegalArgumentException("wrong in length")
        }

        return ah.b_2(
            left.A,
            prf.B(
                1,
                key,
                randomizerBitmask
            )
        )
    }

    fun buildSyntheticFunction(wrapper: q_2?): b4.F_2? {
        if (wrapper == null) {
            throwNotNullViolation(26)
            throw NullPointerException()
        }
        // A null wrapper reports code 26 and throws. When the lookup finds no item class, no
        // function is built and null is returned.
        val itemClass = app.util5.E_2.J(descriptors.I_2.L(wrapper), uh.J_2.C) ?: return null

        val annotations = AnnotationsHolder.EMPTY
        val modality = r3.C_2.FINAL
        val visibility = y0_2.E
        val name = T_2.D
        val kind = f_2.SYNTHESIZED

        val syntheticFunction =
            b4.F_2.m0(wrapper, modality, false, name, kind, wrapper.source)

        val syntheticConstructor = b4.G_2(
            syntheticFunction,
            annotations,
            modality,
            visibility, false, false, false, kind, null,
            wrapper.source
        )
        // The constructor-like descriptor is attached to the function before the return type is
        // known; it receives that type afterwards, from returnType.
        syntheticFunction.p0(syntheticConstructor, null, null, null)

        val simpleType = s1.M_2.L(
            s1.j_2.C,
            itemClass.i(),
            Collections.singletonList(n0_2(wrapper.n())),
            false
        )

        // Both list arguments receive the shared empty list
        syntheticFunction.r0(
            simpleType,
            Collections.emptyList(),
            null,
            null,
            Collections.emptyList()
        )

        syntheticConstructor.n0(syntheticFunction.returnType)

        return syntheticFunction
    }

    fun createContextReceiver(
        container: e_2?,
        type: s1.J_2?,
        name: uh.G_2?,
        annotations: AnnotationSet?,
        index: Int
    ): b4.I_2? {
        // Null annotations report code 33 and throw. A null type is allowed and yields null. The
        // name is "_context_receiver_" plus the index, so index 0 gives "_context_receiver_0".
        if (annotations == null) {
            throwNotNullViolation(33)
            throw NullPointerException()
        }

        if (type == null) {
            return null
        }
        val contextReceiver = m.C_2(container, type, name)
        return b4.I_2(
            container,
            contextReceiver,
            annotations,
            uh.G_2.L("_context_receiver_" + index)
        )
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun <T> deserialize(byteStream: ByteArray?, type: Class<T>): T {
        // ByteArrayInputStream throws NullPointerException for a null array, so a null input never
        // reaches the stream below.
        val bis = ByteArrayInputStream(byteStream)
        // Stream that only resolves classes permitted for the requested type
        val ois: ObjectInputStream = ah.A_2(type, bis)
        val obj = ois.readObject()
        // After one object, available() must be 0, so any trailing bytes are rejected.
        if (ois.available() != 0) {
            throw IOException("unexpected data found at end of ObjectInputStream")
        }

        // The object must be an instance of the requested type, or an IOException is thrown before
        // the cast.
        if (!type.isInstance(obj)) {
            throw IOException("unexpected class found in ObjectInputStream")
        }

        return type.cast(obj)
    }
}
