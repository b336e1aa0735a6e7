package app.util3

import admodel.AdInfo
import admodel.TrackingSession
import ads.util.AppContextHolder
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebView
import app.network2.NetworkRequestManager
import app.report2.AppRuntime
import app.report2.PrebuiltEvent
import app.util.ClipMarker
import callback.CallbackRegistry
import callback.DownloadCallback
import callback.SecondaryPageListener
import java.io.Closeable
import java.util.Collections
import option.SelectableOption
import org.json.JSONArray
import org.json.JSONObject
import r3.C_2
import r3.W_2
import r3.e_2
import r3.f_2
import r3.h
import r3.q_2
import r3.y0_2
import reporting.ReportBuilder
import s1.I0_2
import thread.pool.HandlerPool
import thread.pool.HandlerPoolHolder
import thread.pool.ThreadHandler
import K2.T_2

object AppUtils {
    var configStore: NetworkRequestManager? = null

    fun getErrorMessage(code: Int): String {
        // Names here are string resource names resolved below. Codes that return early give
        // literal text and skip the lookup. Unknown codes map to tt_error_unknow.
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
        // Any failure to resolve the resource yields an empty string, not an exception.
        return try {
            val context = AppContextHolder.getContext()
            SoundListAdapter.getStringByName(context, k)
        } catch (e: Throwable) {
            ""
        }
    }

    // Checks the UTF-8 in bytes[index, limit): 0 if complete, -1 if malformed, otherwise a value for the unfinished trailing sequence
    fun findUtf8Error(index: Int, limit: Int, bytes: ByteArray): Int {
        var k = index
        // Bytes of 0 or above are ASCII, so a leading ASCII run is skipped without decoding.
        while (k < limit && bytes[k] >= 0) {
            k++
        }
        if (k < limit) {
            while (k < limit) {
                val next = k + 1
                val first = bytes[k].toInt()
                if (first < 0) {
                    // As signed bytes, -32 and above are lead bytes 0xE0 and up, so this branch
                    // handles three- and four-byte sequences.
                    if (first >= -32) {
                        if (first < -16) {
                            // Both continuation bytes must lie before limit; a sequence cut off at
                            // the end goes to decodeUtf8CodePoint instead.
                            if (next < limit - 1) {
                                val third = k + 2
                                val second = bytes[next].toInt()
                                // Continuation bytes are -65 or below (0x80..0xBF). After 0xE0
                                // (-32) the second byte must be at least 0xA0 to reject overlong
                                // forms; after 0xED (-19) it must be below 0xA0 to reject
                                // surrogates.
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
                                // One check covers the lead byte and the second byte together: it
                                // fails for 0xF0 followed by a second byte below 0x90 (overlong),
                                // for 0xF4 followed by 0x90 or above (beyond U+10FFFF), and for
                                // any lead above 0xF4.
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
                        // The lead byte and whatever follows it run past limit, so the result
                        // describes an unfinished sequence, not an error.
                        return decodeUtf8CodePoint(next, limit, bytes)
                    }
                    // A two-byte lead as the last byte returns the lead byte itself, which is
                    // negative and never 0 or -1.
                    if (next >= limit) {
                        return first
                    }
                    // Leads below 0xC2 (-62) are continuation bytes or overlong 0xC0/0xC1, so they
                    // are malformed.
                    if (first >= -62) {
                        k += 2
                        if (bytes[next] <= -65) {
                            continue
                        }
                    }
                    return -1
                }
                // An ASCII byte after a multibyte sequence takes one step.
                k = next
            }
            return 0
        }
        return 0
    }

    fun swapHalves(process: String?): String? {
        // Only a 32-character input is swapped. For example "AAAAAAAAAAAAAAAABBBBBBBBBBBBBBBB"
        // becomes "BBBBBBBBBBBBBBBBAAAAAAAAAAAAAAAA". Null or any other length gives null.
        if (process != null && process.length == 32) {
            val tail = process.substring(16, 32)
            val head = process.substring(0, 16)
            return tail + head
        }
        return null
    }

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

    fun toJson(option: SelectableOption?): JSONObject? {
        return try {
            // Invalid options give null. Any exception anywhere in the tree also gives null for
            // the whole result.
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
                    // An array with no entries is left out, so "options" is present only when it
                    // has entries.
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

    fun findOperation(key: String?, type: String?): DownloadCallback? {
        SecondaryPageListener.getInstance()
        val registry = SecondaryPageListener.registryMap[key] as CallbackRegistry? ?: return null
        // "alltype" prefers the "oper" callback and falls back to "maint". An unknown key gives
        // null before any type is looked up.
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
        // An empty text leaves the wrapper without message or cypher.
        if (!TextUtils.isEmpty(text)) {
            try {
                val encrypted = encrypt(text)
                if (!TextUtils.isEmpty(encrypted)) {
                    wrapped.put("message", encrypted)
                    wrapped.put("cypher", 3)
                } else {
                    wrapped.put("message", text)
                    wrapped.put("cypher", 0)
                }
            } catch (e: Throwable) {
                // If encrypting throws, the plain text is sent with cypher 0, the same as an empty
                // result.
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

    fun writeLong(value: Long, bytes: ByteArray, offset: Int) {
        // Big-endian with the high word first: 0x0102030405060708 fills bytes offset..offset+7
        // with 01 through 08. Eight bytes must be available from offset.
        writeIntBigEndian((value ushr 32).toInt(), offset, bytes)
        writeIntBigEndian(value.toInt(), offset + 4, bytes)
    }

    fun getIoHandler(): ThreadHandler? {
        val handlerPool = HandlerPoolHolder.pool
        if (handlerPool.cachedHandler == null) {
            synchronized(HandlerPool::class.java) {
                // Checked again under the lock so that two racing threads do not both obtain a
                // handler.
                if (handlerPool.cachedHandler == null) {
                    handlerPool.cachedHandler = handlerPool.obtain(null, "csj_io_handler")
                }
            }
        }
        return handlerPool.cachedHandler
    }

    fun indexOf(array: IntArray, value: Int, from: Int, to: Int): Int {
        // from is inclusive and to is exclusive. Both must be within the array.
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
        if (TextUtils.isEmpty((trackingSession as AdInfo).foregroundBase64)) {
            return
        }
        try {
            val k = ClipMarker.tagKey
            if (viewGroup.getTag(k) != null) {
                return
            }
            // The tag is set before decoding, so a view is handled at most once even if the decode
            // fails.
            viewGroup.setTag(k, k)
            var bitmapDrawable: BitmapDrawable? = null
            val resources = viewGroup.resources
            try {
                val encoded = (trackingSession as AdInfo).foregroundBase64
                if (!TextUtils.isEmpty(encoded)) {
                    // Flag 0 is Base64.DEFAULT. A bad string or image falls to the catch below and
                    // leaves the foreground unchanged.
                    val bytes = Base64.decode(encoded, 0)
                    bitmapDrawable =
                        BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                    // The image repeats in both directions to fill the whole view.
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

    fun createInfo(owner: e_2, type: s1.J_2?, attributes: C3.J_2?): b4.I_2? {
        // A null type gives null instead of an info object.
        return if (type == null) null else b4.I_2(owner, m.D_2(owner, type), attributes)
    }

    fun loadUrlOrScript(webView: WebView?, url: String?) {
        if (webView == null) {
            return
        }
        if (url != null && url.startsWith("javascript:")) {
            try {
                // If evaluateJavascript throws, the same string is passed on to loadUrl.
                webView.evaluateJavascript(url, null)
                return
            } catch (e: Throwable) {
            }
        }
        try {
            webView.loadUrl(url)
        } catch (e: Throwable) {
        }
    }

    fun clampToInt(value: Long): Int {
        return when {
            // Saturates instead of wrapping: 3_000_000_000 gives 2147483647.
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> value.toInt()
        }
    }

    /**
     * Closes without raising. Null is a no-op.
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
        attributes: C3.J_2,
        flag: Boolean,
        listener: h
    ): b4.G_2 {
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
        // An empty caller message is replaced by the text for errorCode.
        if (TextUtils.isEmpty(msg)) {
            msg = getErrorMessage(errorCode)
        }
        val json = JSONObject()
        try {
            json.put("render_source", renderSource)
            // A null session makes this cast throw. The catch then leaves only render_source in
            // the payload, and the report is still sent.
            val template = (trackingSession as AdInfo).template
            if (template != null) {
                json.put("tpl_id", template.templateId)
                // engine_version is added only for the "Web" source. A secondary template always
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
        // Ad types not listed here are reported as 5.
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
        builder.creativeId = if (trackingSession != null) trackingSession.getCreativeId() else ""
        builder.errorCode = errorCode
        builder.payload = json.toString()
        builder.errorMessage = msg
        AppRuntime.getInstance()
        builder.eventName = "express_ad_render"
        AppContextHolder.getReporter().report(PrebuiltEvent(builder))
    }
}
