package net.lordevan.mobile.ads.mediation.admob

import common.AdLog
import common.AdSession

import config.AdType
import config.BannerConfig
import config.InterstitialConfig

import formats.AdLoadContext
import formats.EmpowerBannerAd
import formats.EmpowerInterstitialAd

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.rtb.RtbAdapter
import com.google.android.gms.ads.mediation.rtb.RtbSignalData
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * AdMob mediation bridge.
 *
 * The adapter is responsible for:
 * - fetching creative configuration from the ad server endpoint,
 * - delegating format-specific rendering/load behavior to ad-format render engines,
 * - returning load callbacks to AdMob mediation.
 */
class EmpowerMediationAdapter : RtbAdapter() {
    /** Shared OkHttp client used for configuration requests. */
    var httpClient = OkHttpClient()

    /** Adapter version sent with configuration requests. */
    var version = "1.0.0"

    /** Current active banner render engine (if any). */
    var bannerAd: EmpowerBannerAd? = null

    /** Current active interstitial render engine (if any). */
    var interstitialAd: EmpowerInterstitialAd? = null

    /** Context captured during initialization/loading. */
    lateinit var context: Context

    val TAG = EmpowerMediationAdapter::class.java.simpleName

    /**
     * Used as the domain of every AdError this adapter reports.
     */
    val domain = "com.google.ads.mediation.acme"

    /**
     * Requests ad configuration and notifies AdMob callback with success/failure.
     */
    fun fetchAdConfiguration(
        parameter: String,
        adFormat: String,
        label: String,
        callback: MediationAdLoadCallback<*, *>
    ) {
        try {
            var configUrlFormatted = "https://bid.acme.example/appbid"

            configUrlFormatted += "?y=google"

            configUrlFormatted += "&p=android"
            configUrlFormatted += "&v=" + version
            configUrlFormatted += "&w=" + adFormat
            configUrlFormatted += "&a=" + context.applicationContext.packageName
            configUrlFormatted += "&r=" + label
            configUrlFormatted += "&c=" + parameter
            configUrlFormatted += "&userId=" + AdSession.get().userId()
            // The signal string is appended last, after the session user id.
            configUrlFormatted += "&et=" + buildSignals()


            val request = Request.Builder()
                .url(configUrlFormatted)
                .build()

            AdLog.writer.log("Request URL: $configUrlFormatted")

            // The response is handled on an OkHttp background thread, so the AdMob callbacks below
            // are invoked from that thread.
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AdLog.writer.log("Response onFailure : ${e.message}")
                    notifyLoadFailure(adFormat, callback)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A missing body is replaced with a JSON error object so it takes the
                        // failure branch below instead of throwing.
                        var jsonData: String = response.body?.string() ?: "{\"error\": \"Response is not valid.\"}"

                        // Any occurrence of the text "error" in the body, as a key or inside a
                        // value, counts as a failure and skips parsing.
                        if (jsonData.contains("error")) {
                            notifyLoadFailure(adFormat, callback)
                        } else {
                            val apiData = JSONObject(jsonData)
                            handleResponse(apiData, callback)
                        }
                    } catch (e: Exception) {
                        // JSON parse errors and anything thrown from handleResponse end here and
                        // are reported by format.
                        notifyLoadFailure(adFormat, callback)
                    }
                }
            })
        } catch (e: Exception) {
            // Keep fallback logging for unexpected networking failures.
            AdLog.writer.log("Failed to get ad configuration.")
            // Reached when building the URL or request throws, e.g. Request.Builder().url
            // rejecting a malformed URL, or the lateinit context not being set.
            notifyLoadFailure(adFormat, callback)
        }
    }

    /** Converts AdSize to the `WIDTHxHEIGHT` request format. */
    fun formatAdSize(adSize: AdSize): String = "${adSize.width}x${adSize.height}"

    /** Returns free app data directory storage in MB. */
    fun getFreeStorageMb(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Integer division truncates to whole MB: 1,000,000 free blocks × 4096 bytes =
        // 4,096,000,000 bytes, which gives 3906.
        val available = stat.freeBlocksLong * stat.blockSizeLong
        return (available / (1024 * 1024)).toString()
    }

    /** Real-time signal collection entry point for RTB mediation. */
    override fun collectSignals(rtbSignalData: RtbSignalData, signallCallbacks: SignalCallbacks) {
        AdLog.writer.log("Collect signals")
    }

    /** Builds a compact signal string encoded with '@' separators. */
    fun buildSignals(): String {
        val signals = mutableListOf<String>()

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierName = tm.networkOperatorName
        // normalizeText strips spaces, folds the listed Turkish letters to ASCII and lowercases
        // the result. An empty operator name, for example with no SIM, gives an empty first field.
        signals.add(carrierName.normalizeText())

        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // The value is sent as returned, with no range check.
        val batteryPercentage = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        signals.add(batteryPercentage.toString())

        signals.add("${getTotalStorageMb()}:${getFreeStorageMb()}")

        signals.add(getConnectionType())

        // Fields are, in order, carrier, battery, total:free storage and connection, e.g.
        // "mycarrier@85@119000:3906@W".
        return signals.joinToString("@")
    }

    /** Resolves active connection type as `C` (cellular), `W` (any other transport), or `-` (none). */
    fun getConnectionType(): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)

        return when {
            // Null when there is no active network.
            capabilities == null -> "-"
            // Cellular is checked first, so a network that reports both cellular and another
            // transport yields "C".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "C"
            else -> "W"
        }
    }

    /** Returns total app data directory storage in MB. */
    fun getTotalStorageMb(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Same truncation as the free count. The total covers the whole data partition, not just
        // this app.
        val total = stat.blockCountLong * stat.blockSizeLong
        return (total / (1024 * 1024)).toString()
    }

    /**
     * Dispatches configuration response to the proper format engine.
     *
     * Expected payload includes top-level `type`; this method resolves whether to
     * initialize banner/interstitial flows and handles adapter-level parse errors.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleResponse(jsonData: JSONObject?, callback: MediationAdLoadCallback<*, *>) {
        if (jsonData == null) return

        // A missing or unknown "type" reaches the else branch, which logs and reports a load failure.
        val type: AdType = AdType.fromValue(jsonData.optString("type"))

        // This local shadows the property, so the property is read through this.context.
        val context: AdLoadContext = AdLoadContext(
            context = this.context,
            mediationAdLoadCallback = callback
        )

        when (type) {
            AdType.EMPOWER_BANNER -> {
                try {
                    val bannerConfig: BannerConfig = BannerConfig(jsonData)
                    // The engine is kept in a property so it outlives this call; each new banner
                    // load replaces the previous one.
                    bannerAd = EmpowerBannerAd(bannerConfig, context)
                    // The unchecked cast holds only when the response type matches the format that
                    // was requested, since the callback came from loadRtbBannerAd.
                    bannerAd?.setLoadCallback(callback as MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>)
                    // Exceptions from the config constructor, the cast or loadAd are all reported
                    // as a parse failure.
                    bannerAd!!.loadAd()
                } catch (_: Exception) {
                    callback.onFailure(AdError(100, "Acme adapter parse failed for banner", domain))
                }
            }

            AdType.EMPOWER_INTERSTIAL -> {
                try {
                    val interConfig = InterstitialConfig(jsonData)
                    interstitialAd = EmpowerInterstitialAd(interConfig, context)
                    interstitialAd?.setLoadCallback(callback as MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>)
                    interstitialAd!!.loadAd()
                } catch (_: Exception) {

                    callback.onFailure(AdError(100, "Acme adapter parse failed for interstitial.", domain))
                }
            }

            else -> {
                AdLog.writer.log("Invalid ad type.")
                callback.onFailure(AdError(100, "Acme adapter received an invalid ad type.", domain))
            }
        }
    }

    /** Returns SDK version metadata expected by AdMob adapter protocol. */
    override fun getSDKVersionInfo(): VersionInfo {
        val versionString: String = "1.0.0"

        // dropLastWhile removes empty pieces left by a trailing dot. Each of the first three parts
        // must be an integer, or toInt throws NumberFormatException.
        val splits = versionString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (splits.count() >= 3) {
            val major = splits[0].toInt()
            val minor = splits[1].toInt()
            val micro = splits[2].toInt()
            return VersionInfo(major, minor, micro)
        } else {
            String.format("Unexpected SDK version format: %s. Returning 0.0.0 for SDK version.", versionString).also {
                Log.w(
                    TAG,
                    it
                )
            }
            return VersionInfo(0, 0, 0)
        }
    }

    /** Returns adapter version metadata expected by AdMob adapter protocol. */
    override fun getVersionInfo(): VersionInfo {
        val splits: List<String> = "1.0.0".split(".")

        if (splits.size >= 3) {
            val major = splits[0].toInt()
            val minor = splits[1].toInt()
            val micro = splits[2].toInt() * 100 + (splits.getOrNull(3)?.toInt() ?: 0)
            return VersionInfo(major, minor, micro)
        }

        return VersionInfo(0, 0, 0)
    }

    /** Reports a format-aware adapter-level load failure. */
    fun notifyLoadFailure(adFormat: String, callback: MediationAdLoadCallback<*, *>) {
        // "interstitial" is reported as an interstitial failure; any other value, such as
        // "banner" or a size string like "320x50", is reported as a banner failure.
        when (adFormat) {
            "interstitial" -> {
                callback.onFailure(AdError(100, "Acme adapter parse failed for interstitial.", domain))
            }

            else -> {
                callback.onFailure(AdError(100, "Acme adapter parse failed for banner.", domain))
            }
        }
    }

    /** Stores current context for format engines and request construction. */
    public fun updateContext(context: Context) {
        // This must run before buildSignals or fetchAdConfiguration, because reading the lateinit
        // context earlier throws UninitializedPropertyAccessException.
        this.context = context
    }

    /** Initializes adapter runtime and marks initialization complete for mediation host. */
    override fun initialize(
        context: Context, initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfiguration: List<MediationConfiguration>
    ) {
        Log.d("AcmeAdmobAdapter", "Acme mediation adapter initialized.")

        updateContext(context)

        // Attach the host activity to the shared session.
        if (context is Activity) {
            // Only an Activity is attached; an application context skips the session attach.
            AdSession.get().attach(context)
        }

        initializationCompleteCallback.onInitializationSucceeded()
    }

    /** Normalizes operator strings for signal payload transmission. */
    fun String.normalizeText(): String = this
        .replace(" ", "")
        .replace("ö", "o")
        .replace("ü", "u")
        .replace("Ö", "O")
        .replace("Ü", "U")
        .replace("ğ", "g")
        .replace("Ğ", "G")
        .replace("ş", "s")
        .replace("Ş", "S")
        .replace("İ", "I")
        .replace("ı", "i")
        .replace("Ç", "C")
        .replace("ç", "c")
        .lowercase()

    /**
     * Banner entry point required by adapter interface.
     * RTB path is preferred and delegated to [loadRtbBannerAd].
     */
    override fun loadBannerAd(
        mediationBannerAdConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd?, MediationBannerAdCallback?>
    ) {
        AdLog.writer.log("loadBannerAd")
        loadRtbBannerAd(mediationBannerAdConfiguration, callback)
    }

    /** Interstitial entry point required by adapter interface. */
    override fun loadInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd?, MediationInterstitialAdCallback?>
    ) {
        Log.d(TAG, "loadInterstitialAd")

        loadRtbInterstitialAd(adConfiguration, callback)
    }

    /**
     * RTB banner flow:
     * 1) capture context,
     * 2) read mediation payload,
     * 3) request creative configuration.
     */
    override fun loadRtbBannerAd(
        adConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd?, MediationBannerAdCallback?>
    ) {
        AdLog.writer.log("Getting banner ad configuration from ad server... ${adConfiguration.serverParameters}")

        // Attach runs before the try, so an exception here is not turned into a load failure
        // callback.
        if (adConfiguration.context is Activity) {
            AdSession.get().attach(adConfiguration.context as Activity)
        }

        try {
            val context = adConfiguration.context

            updateContext(context)

            // getString returns null for a missing key, so the !! throws and the catch below
            // reports "Ad configuration failed".
            val parameter = adConfiguration.serverParameters.getString("parameter")!!

            val adSize = adConfiguration.adSize
            // Banners send their size as the format, e.g. 320x50, while interstitials send the
            // literal "interstitial".
            val adFormat = formatAdSize(adSize)

            val label = adConfiguration.serverParameters.getString("label")!!

            fetchAdConfiguration(parameter, adFormat, label, callback)
        } catch (e: Exception) {
            AdLog.writer.log("Failed ad configuration.")
            callback.onFailure(
                AdError(
                    100, "Ad configuration failed", domain
                )
            )
        }
    }

    /**
     * RTB interstitial flow:
     * 1) read mediation payload,
     * 2) request interstitial creative configuration.
     */
    override fun loadRtbInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd?, MediationInterstitialAdCallback?>
    ) {
        Log.d(TAG, "loadRtbInterstitialAd")
        AdLog.writer.log("loadRtbInterstitialAd")
        AdLog.writer.log("Getting ad configuration for interstitial from ad server.")

        // The interstitial path does not call updateContext, so it uses the context from
        // initialize or an earlier banner load. If none was set, fetchAdConfiguration catches the
        // error and reports failure.
        try {
            val parameter = adConfiguration.serverParameters.getString("parameter")!!
            val adFormat = "interstitial"
            val label = adConfiguration.serverParameters.getString("label")!!
            fetchAdConfiguration(parameter, adFormat, label, callback)
        } catch (e: Exception) {
            AdLog.writer.log("Failed ad configuration.")
            callback.onFailure(
                AdError(
                    100, "Ad configuration failed", domain
                )
            )
        }
    }
}
