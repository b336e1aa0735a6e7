/*
 * Handles the settings response that starts the SDK. A applies the response, publishes an init
 * message to subscribers, stores feature flags, enabled ad formats, ad unit ids and test mode,
 * then chooses how initialization starts, optionally through a consent flow whose result comes
 * back to B. A null or empty response counts as failure: it skips the ad unit list and, when a
 * setting asks for it, defers completion until a network is connected. B restarts the SDK when the
 * flow result asks for it, and otherwise starts initialization directly.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import device.DeviceUtils;
import formats.AdFormat;
import app.json3.JsonUtils;
import app.strings.StringUtils;
import time.TimeUtil;
import app.io.StringUtils2;
import app.quran.proto.ValueUtils;

import com.applovin.impl.I2;
import com.applovin.impl.S5_2;
import com.applovin.impl.X3_2;
import com.applovin.impl.Y3_2;
import com.applovin.impl.Z3_2;
import com.applovin.impl.b4_2;
import com.applovin.impl.g4_2;
import com.applovin.impl.h4_2;
import com.applovin.impl.i2_2;
import com.applovin.impl.i4_2;
import com.applovin.impl.k3_2;
import com.applovin.impl.k4_2;
import com.applovin.impl.r6_2;
import com.applovin.impl.x5_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkInitializer implements k3_2, h4_2 {
    public final SdkCore sdk;

    public SdkInitializer(SdkCore core) {
        this.sdk = core;
    }

    @Override // com.applovin.impl.k3_2
    public final void A(JSONObject settings) {
        // Null and an empty object both count as failure; the flag is reported in the init message
        // and gates the ad unit list and the offline wait below.
        boolean initSuccess = settings != null && settings.length() > 0;
        // The response is passed to updateSettings before any setting below is read.
        SdkCore.updateSettings(this.sdk, settings);
        SdkCore sdk = this.sdk;
        x5_2.A(sdk);
        TransactionBlock block = sdk.getTransactionBlock();
        // The message is built only when something subscribes to safedk_init and i2_2 returns a
        // valid version string.
        if (block.hasSubscriber("safedk_init") && StringUtils.isValidString(i2_2.A("getVersion"))) {
            Bundle bundle = new Bundle();
            bundle.putString("sdk_key", block.sdk.sdkKey);
            bundle.putString("applovin_random_token", block.sdk.getUserTokens().applovinRandomToken);
            bundle.putString("compass_random_token", block.sdk.getUserTokens().compassRandomToken);
            bundle.putString("device_type", DeviceUtils.isTablet(SdkCore.context) ? "tablet" : "phone");
            bundle.putString("init_success", String.valueOf(initSuccess));
            bundle.putParcelableArrayList("installed_mediation_adapters", JsonUtils.jsonArrayToBundleList(Y3_2.B(block.sdk)));
            JSONObject optJsonObject = JsonUtils.optJsonObject("communicator_settings", settings, null);
            // The clone gets user_id and settings and is what gets published; the debug log prints
            // the original bundle, so the user id does not appear there.
            Bundle bundle2 = (Bundle) bundle.clone();
            bundle2.putString("user_id", block.sdk.getUserTokens().userId);
            // Missing communicator settings fall back to a new empty object, so a settings bundle
            // is always attached.
            JSONObject optJsonObject2 = JsonUtils.optJsonObject("safedk_settings", optJsonObject, new JSONObject());
            // When the Z3_2.K setting is false, a deactivated flag is added under
            // safeDKDeactivation before the object becomes a bundle.
            if (!(Boolean) block.sdk.getSetting(Z3_2.K)) {
                JSONObject deactivation = new JSONObject();
                JsonUtils.putBoolean("deactivated", deactivation, true);
                JsonUtils.putJsonObject("safeDKDeactivation", optJsonObject2, deactivation);
            }
            bundle2.putBundle("settings", JsonUtils.jsonToBundle(optJsonObject2));
            if (Logger2.isEnabled(SdkCore.verboseLogging)) {
                Logger2.debug("CommunicatorService", "Sending \"safedk_init\" message: " + bundle);
            }
            block.publish(bundle2, "safedk_init");
        }
        // smd defaults to false when the key is absent.
        Boolean optBoolean = JsonUtils.optBoolean(settings, "smd", Boolean.FALSE);
        int smdDelaySec = JsonUtils.optInt(2, "smd_delay_sec", settings);
        I2 smdSettings = this.sdk.getSmdSettings();
        smdSettings.G = optBoolean;
        smdSettings.H = smdDelaySec;
        r6_2 configManager = this.sdk.configManager;
        configManager.A = JsonUtils.parseJsonOrNull((String) configManager.E.getSetting(Z3_2.n0));
        // eaf is a comma list split without trimming; names for which AdFormat.fromString returns
        // null are dropped, so the stored list may be empty.
        List formatNames = Arrays.asList(JsonUtils.optString(settings, "eaf", "").split(","));
        ArrayList arrayList = new ArrayList(formatNames.size());
        for (String formatName : (List<String>) formatNames) {
            AdFormat adFormat = AdFormat.fromString(formatName);
            if (adFormat != null) {
                arrayList.add(adFormat);
            }
        }
        this.sdk.enabledAdFormats = arrayList;
        // The ad unit list is replaced only on a non-empty response. The split pattern also eats
        // spaces after commas, so "a, b,c" yields a, b and c.
        if (initSuccess) {
            List listSplitToList = ValueUtils.splitToList(JsonUtils.optString(settings, "eaaui", ""), ",\\s*");
            SdkCore sdk2 = this.sdk;
            sdk2.adUnitIdList = new AdUnitIdList(sdk2, listSplitToList);
        }
        S5_2 testModeManager = this.sdk.getTestModeManager();
        // Test mode is computed once: after B becomes true this block is skipped on later
        // responses and never clears it.
        if (!testModeManager.B) {
            JSONArray testModeIds = TimeUtil.getJsonArray(settings, "test_mode_idfas");
            DataCollector dataCollector = testModeManager.A.getDataCollector();
            boolean collectorTestMode = dataCollector.testModeFlag;
            String advertisingId = dataCollector.getAdvertisingInfo().advertisingId;
            StringUtils2.validate(DataCollector.advertisingInfoRef.get());
            // Test mode turns on if the collector flag is set or the device's advertising id is
            // listed in test_mode_idfas.
            testModeManager.B = collectorTestMode || JsonUtils.containsString(advertisingId, testModeIds) || JsonUtils.containsString(null, testModeIds);
        }
        // Each error message sent in the response is logged at error level; a missing key yields
        // the empty list and logs nothing.
        Iterator it = JsonUtils.optList(settings, Collections.EMPTY_LIST, "error_messages").iterator();
        while (it.hasNext()) {
            Logger2.error("AppLovinSdk", (String) it.next(), null);
        }
        Boolean pbm = (Boolean) this.sdk.getSetting(Z3_2.J1);
        // These are static fields on X3_2, so the values are shared by every SdkCore in the
        // process.
        X3_2.E = pbm;
        X3_2.F = (Boolean) this.sdk.getSetting(Z3_2.P1);
        SdkCore sdk3 = this.sdk;
        if (sdk3.isMaxEnvironment()) {
            // compareAndSet lets only the first response for this core take the consent path;
            // later ones start initialization at once.
            if (sdk3.consentFlowShown.compareAndSet(false, true)) {
                if (!sdk3.getConsentFlowManager().C()) {
                    sdk3.startInitialization("Consent flow is not enabled. Initializing SDK in MAX environment...");
                } else {
                    Activity activity = sdk3.getActivity();
                    i4_2 consentFlowManager = sdk3.getConsentFlowManager();
                    // A fresh SdkInitializer is the flow callback, so its B receives the flow
                    // result.
                    SdkInitializer sdkInitializer = new SdkInitializer(sdk3);
                    // C() is checked again; if false, a -100 failure result is delivered to B
                    // immediately.
                    if (!consentFlowManager.C()) {
                        sdkInitializer.B(new g4_2(new b4_2(-100, "Failed to start consent flow. Please make sure that the consent flow is enabled.")));
                    } else if (consentFlowManager.B().D != null) {
                        com.applovin.impl.x_2 consentCallback = new com.applovin.impl.x_2(consentFlowManager, sdkInitializer);
                        consentFlowManager.B.B(activity, consentCallback);
                    } else {
                        // When D is null, l0_2 runs on the main thread instead of calling B.B.
                        DeviceUtils.runOnMainThread(new com.applovin.impl.l0_2(consentFlowManager, activity), false);
                    }
                }
            } else {
                sdk3.startInitialization("Consent flow is already shown. Initializing SDK in MAX environment...");
            }
        } else {
            sdk3.startInitialization("Initializing SDK in non-MAX environment...");
        }
        // Only with the Z3_2.F2 setting on and a failed response does completion wait for
        // connectivity; every other path completes right away.
        if ((Boolean) this.sdk.getSetting(Z3_2.F2) && !initSuccess) {
            Context context = SdkCore.context;
            if (context.getSystemService("connectivity") != null) {
                NetworkInfo activeNetworkInfo = null;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                }
                // A connected active network means the empty response was not an offline failure,
                // so completion happens now.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    SdkCore.completeInitialization(this.sdk);
                    return;
                }
            }
            if (Logger2.isEnabled(SdkCore.verboseLogging)) {
                Logger2.info("AppLovinSdk", "SDK initialized with no internet connection - listening for connection");
            }
            k4_2 connectivityMonitor = this.sdk.getConnectivityMonitor();
            // Completion is left to the ConnectivityListener added to the monitor's A list; this
            // method returns without completing.
            connectivityMonitor.A.add(new ConnectivityListener(this.sdk, connectivityMonitor));
            return;
        }
        SdkCore.completeInitialization(this.sdk);
    }

    /**
     * A true B on the result resets the core and runs initialize again, so the whole sequence
     * restarts with the new privacy choices; otherwise initialization starts without a reset.
     */
    @Override // com.applovin.impl.h4_2
    public final void B(g4_2 flowResult) {
        if (Logger2.isEnabled(SdkCore.verboseLogging)) {
            Logger2.debug("AppLovinSdk", "Terms and Privacy Policy flow completed with status: " + flowResult);
        }
        if (flowResult.B) {
            if (Logger2.isEnabled(SdkCore.verboseLogging)) {
                Logger2.debug("AppLovinSdk", "Re-initializing SDK with the updated privacy settings...");
            }
            this.sdk.reset();
            this.sdk.initialize();
            return;
        }
        this.sdk.startInitialization("Initializing SDK in MAX environment...");
    }
}
