package app.util3

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import annotations.AnnotationsHolder
import classes.ClassIdUtils
import com.google.android.material.internal.F_2
import com.draverio.ezanvakti.StringHelper
import descriptorimpl.SyntheticFunctionDescriptor
import descriptorimpl.ValueParameterDescriptor
import descriptors.CallableMemberKind
import descriptors.ClassDescriptor
import descriptors.DescriptorVisibility
import descriptors.Modality
import log.ErrorReporter
import names.NameFactory
import app.network2.NetworkRequestManager
import nullability.NullableAnnotation
import app.outline.ViewProperties
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// Holds app-wide helpers, among them a lazily created main-thread handler,
// process-name lookup, string encryption, deep string formatting,
// layout-parameter fixing and byte-range copying.
object AppUtils {
    @Volatile
    @JvmField
    var sHandler: Handler? = null

    @Volatile
    @JvmField
    var cachedValue: String? = null

    @JvmField
    var config: NetworkRequestManager? = null

    @JvmField
    var cachedProcessName: String? = null

    val mainHandler: Handler
        get() {
            if (sHandler == null) {
                synchronized(AppUtils::class.java) {
                    if (sHandler == null) {
                        sHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            return sHandler!!
        }

    fun formatDuration(durationMilliseconds: Long): String {
        val kalan = (Math.abs(durationMilliseconds) / 1000L).toInt()
        val dk = kalan / 60 % 60
        val hr = kalan / 3600

        return if (hr == 0) String.format("%d dk", dk) else String.format(" %d saat %d dk", hr, dk)
    }

    /**
     * Returns the name of the current process.
     *
     * @param context the context to use for getting application information
     * @return the current process name
     */
    fun getProcessName(context: Context?): String? {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName
        }
        // try API 28+ method
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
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
            val activityThreadClass =
                Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            val method: Method = activityThreadClass.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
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

    @Suppress("SpellCheckingInspection")
    fun applyViewInsets(view: View, viewProperties: ViewProperties) {
        if (viewProperties.isEnabled()) {
            viewProperties.applyValue(F_2.m(view))
        }
    }

    // Encrypts the data with a random AES key and IV and packs key, IV and cipher text together.
    fun encrypt(data: String?): String? {
        if (TextUtils.isEmpty(data)) {
            return data
        }
        var aesKey: String? = null
        try {
            val randb: ByteArray = ByteArray(16)
            SecureRandomHolder.random.nextBytes(randb)
            aesKey = ArrayComparator.toHexString(randb)
        } catch (e: Exception) {
        }
        if (aesKey == null || aesKey!!.length != 32) aesKey = null
        val swappedKey = swapHalves(aesKey)
        var iv: String? = null
        try {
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
            val keyspec:SecretKeySpec = SecretKeySpec((swappedKey).toByteArray(), "AES")
            try {
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keyspec, IvParameterSpec(iv.toByteArray()))
                encDataStr = Base64.encodeToString(cipher.doFinal(data!!.toByteArray(charset("utf-8"))), 0)
            } catch (x: Throwable) { x.message
                encDataStr = null
            }
        }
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
    fun appendDeepToString(
        buf: StringBuilder,
        obj: Any?,
        set: HashMap<Any, Any?>
    ) {
        if (obj != null) {
            val objClass: Class<*> = obj.javaClass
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
                val objArray = obj as Array<*>
                buf.append('[')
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
                    set.remove(objArray)
                } else {
                    buf.append("...")
                }
                buf.append(']')
            } else {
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
        return if ((gravity and 3) != 3 && (gravity and 5) != 5) gravity
        else gravity or 0x800000
    }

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
        var result: ViewGroup.LayoutParams? = if (params != null && view != null && view.getParent() != null) run {
            var fixedParams: ViewGroup.MarginLayoutParams? = null
            val parent = view.getParent()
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
        if (result == null) {
            result = params
        }
        if (result != null) {
            if (result is ViewGroup.MarginLayoutParams) {
                val marginParams = result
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
            for (i in dest.indices) {
                dest[i] = source[offset + i]
            }
            return dest
        }
    }

}
