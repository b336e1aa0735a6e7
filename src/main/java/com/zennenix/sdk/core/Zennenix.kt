/*
 * Holds the SDK's process-wide state as a singleton: configure() records the Application, builds
 * the Dagger application and base components from an SdkConfiguration, saves that configuration as
 * JSON, and reads the secret key, notification icon and notification color from manifest
 * meta-data. start(), restart() and the adsEnabled setter pass the secret key and current user to
 * the update manager with a reason string. stop() cancels that manager's scheduled requests.
 * configure() must run before start(), which otherwise throws on the null application.
 * rebuildDependencyManager() recreates the components from the last saved configuration without a
 * configure() call.
 */
package com.zennenix.sdk.core

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import com.zennenix.sdk.core.clients.responses.content.NotificationContent
import com.zennenix.sdk.core.models.ApplicationUser
import com.zennenix.sdk.core.models.OnCampaignDisplayed
import com.zennenix.sdk.core.models.OnCampaignNotificationReceived
import com.zennenix.sdk.core.models.OnSdkStartCompleted
import com.zennenix.sdk.core.models.SdkConfiguration
import com.zennenix.sdk.core.models.SdkStartState
import com.zennenix.sdk.core.zz.ApplicationComponent
import com.zennenix.sdk.core.zz.ApplicationModule
import com.zennenix.sdk.core.zz.ConfigurationModule
import com.zennenix.sdk.core.zz.DaggerApplicationComponent
import com.zennenix.sdk.core.zz.DaggerBaseComponent
import com.zennenix.sdk.core.zz.DefaultModule
import com.zennenix.sdk.core.zz.GsonBuilder
import com.zennenix.sdk.core.zz.PreferenceStore
import com.zennenix.sdk.core.zz.SdkComponent
import com.google.gson.reflect.TypeToken
import java.util.Objects

@Keep
object Zennenix {
    private val TAG: String by lazy { Zennenix::class.java.simpleName }
    private const val KEY_LAST_KNOWN_CONFIGURATION: String = "Zennenix:last_known_configuration"

    @Volatile
    @get:JvmName("getComponent\$core_release")
    internal lateinit var component: SdkComponent

    @Volatile
    private lateinit var applicationComponent: ApplicationComponent

    private var application = null as Application?

    internal var notificationColor = 0

    internal var notificationIcon = 0

    private var secretKey: String = ""

    private var applicationUser: ApplicationUser? = null

    private var sdkConfiguration: SdkConfiguration? = null

    var onSdkStartCompleted: OnSdkStartCompleted? = null

    var onCampaignDisplayed: OnCampaignDisplayed? = null

    var onCampaignNotificationReceived: OnCampaignNotificationReceived? = null

    var isStarted: Boolean = false
        internal set

    /**
     * Keeps the last value given to adsEnabled, so the getter and defaultConfiguration use it
     * while no sdkConfiguration is held.
     */
    private var defaultAdsEnabled: Boolean = true

    private val defaultConfiguration: SdkConfiguration
        get() = SdkConfiguration.Builder().testMode(false).adsEnabled(defaultAdsEnabled).build()

    var adsEnabled: Boolean
        get() = sdkConfiguration?.adsEnabled ?: defaultAdsEnabled
        set(value) {
            // A restart happens only when a configuration is held and the value differs from it;
            // for example, setting true when ads are already enabled only updates
            // defaultAdsEnabled.
            defaultAdsEnabled = value
            val configuration = sdkConfiguration
            if (configuration != null && value != configuration.adsEnabled) {
                configuration.adsEnabled = value
                restart("AdsEnableChange")
            }
        }

    /**
     * Call when application is created
     */
    fun configure(application: Application) {
        // Test mode is off, and ads follow the last value given to adsEnabled.
        configure(application, defaultConfiguration)
    }

    fun configure(application: Application, configuration: SdkConfiguration) {
        // Every failure is swallowed without logging, so the SDK can be left partly configured.
        try {
            buildDependencyManager(application, configuration)

            val gson = (applicationComponent as DaggerApplicationComponent).gsonProvider.get()
            val preferenceStore = (applicationComponent as DaggerApplicationComponent).preferenceStoreProvider.get()

            // Saving the configuration lets rebuildDependencyManager recreate the components later
            // from this same JSON.
            val jsonConfiguration = gson.toJson(configuration)
            preferenceStore.putString(KEY_LAST_KNOWN_CONFIGURATION, jsonConfiguration)

            val context = application.applicationContext
            val info = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // An app without meta-data gets an empty Bundle, so every lookup below returns its
            // default.
            val metaData = info.metaData ?: Bundle()
            secretKey = metaData.getString("com.zennenix.sdk.secretKey", "")
            notificationIcon =
                metaData.getInt("com.zennenix.sdk.notificationIcon", info.icon)
            notificationColor =
                metaData.getInt("com.zennenix.sdk.notificationColor", 0)
            // The fallback icon key is read only when the icon still equals the app icon; for
            // example, with no notificationIcon entry, the app icon is used unless
            // fallbackNotificationIcon is set.
            if (notificationIcon == info.icon) {
                notificationIcon = metaData.getInt(
                    "com.zennenix.sdk.fallbackNotificationIcon",
                    notificationIcon
                )
            }

            // Zero is taken to mean no color was set, so the fallback color is consulted; a color
            // whose value is really zero is treated the same way.
            if (notificationColor == 0) {
                notificationColor = metaData.getInt(
                    "com.zennenix.sdk.fallbackNotificationColor",
                    notificationColor
                )
            }

            Log.d(TAG, "ZennenixSDK: Configuration completed")
        } catch (ignored: Exception) {
            // Ignored
        }
    }

    private fun restart(reason: String) {
        // Does nothing before configure() or without a secret key, whereas start() throws when the
        // SDK is unconfigured.
        if (!isConfigured()) return
        if (secretKey.isEmpty()) return

        try {
            val manager = (applicationComponent as DaggerApplicationComponent).updateManager()
            // The completion callback is null, so restarts never reach onSdkStartCompleted.
            manager.update(
                secretKey,
                applicationUser,
                reason,
                null
            )
        } catch (exception: Exception) {
            Log.e(TAG, "ZennenixSDK: Restart failed: ${exception.message}")
        }
    }

    fun restart() {
        restart("manualRestart")
    }

    fun isZennenixNotificationIntent(intent: Intent): Boolean {
        // An intent without extras is never a Zennenix notification.
        val bundle = intent.extras ?: return false
        // Only a NotificationContent object stored under this key counts; any other value type
        // there gives false.
        return bundle["NotificationContent"] is NotificationContent
    }

    fun start(applicationUser: ApplicationUser?, onCompletion: OnSdkStartCompleted? = null) {
        validateConfiguration()

        try {
            Log.i(TAG, "ZennenixSDK: Starting")
            // Stored so that later restarts send the same user.
            this.applicationUser = applicationUser
            (applicationComponent as DaggerApplicationComponent).updateManager()
                .update(
                    secretKey,
                    applicationUser,
                    "Manual",
                    object : OnSdkStartCompleted {
                        // Calls the per-call callback first and then the global listener, each
                        // only when it is non-null.
                        override fun handle(sdkStartState: SdkStartState) {
                            onCompletion?.handle(sdkStartState)
                            onSdkStartCompleted?.handle(sdkStartState)
                        }
                    }
                )
        } catch (exception: Exception) {
            Log.e(TAG, "ZennenixSDK: Start failed: ${exception.message}")
        }
    }

    fun stop() {
        (applicationComponent as DaggerApplicationComponent).updateManager().cancelScheduledRequests()
    }

    fun onLocationPermissionGranted() {
        restart("LocationAuthorizationChange")
    }

    private fun buildDependencyManager(application: Application, configuration: SdkConfiguration) {
        // Assigned before validation, so the check always passes here, and isConfigured reports
        // true even if building the components below fails.
        Zennenix.application = application
        validateConfiguration()

        this.applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(application))
            .configurationModule(ConfigurationModule(configuration))
            .defaultModule(DefaultModule())
            .build()

        // The base component is built from the application component, so it must be built second.
        component = DaggerBaseComponent.builder()
            .applicationComponent(applicationComponent)
            .build()
    }

    private fun isConfigured(): Boolean {
        return this.application != null
    }

    private fun validateConfiguration() {
        Objects.requireNonNull(
            this.application,
            "ZennenixSDK.configure() is not properly called in onCreate method of the Application class"
        )
    }

    @get:JvmName("getHasComponent\$core_release")
    internal val hasComponent: Boolean
        get() = ::component.isInitialized

    @JvmName("rebuildDependencyManager\$core_release")
    internal fun rebuildDependencyManager(application: Application): Boolean {
        try {
            Log.w(TAG, "Rebuilding the dependency manager")

            // Gson and the preference store are built directly rather than taken from the Dagger
            // providers, because this path runs when the components may not exist.
            val gson = GsonBuilder().h().c().e().create()
            val preferenceStore = PreferenceStore(
                application,
                "zennenix-shared_preferences",
                "NGRjZGMwOTYtMDQ4ZS00YjBmLWJiNGMtOWVkZGQ3ZDU0YzVjCg==",
                false
            )
            val configurationJson = preferenceStore.getString(KEY_LAST_KNOWN_CONFIGURATION, "")
            // An empty string means configure() never saved a configuration, so there is nothing
            // to rebuild from.
            if (configurationJson.isEmpty()) return false

            val configuration: SdkConfiguration = gson.fromJson<SdkConfiguration>(
                configurationJson,
                object : TypeToken<SdkConfiguration>() {}.type
            )

            buildDependencyManager(application, configuration)
            return true
        } catch (ignored: Exception) {
        }

        // Reached when parsing or rebuilding throws, in which case the caller gets false.
        return false
    }
}
