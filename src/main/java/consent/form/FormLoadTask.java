/*
 * Runnable that starts a consent-info update for the flow's activity. It builds request
 * parameters, optionally with forced-test debug settings, and gets the consent-information manager
 * from the activity's component. It marks an update as requested, then queues a
 * ConsentInfoRequestTask on the requester's executor. Results come back through a LoadContext on
 * success and a ConsentInfoListener on failure, both tied to the same ConsentFlow.
 */
package consent.form;

import android.app.Activity;

import com.applovin.impl.J1_2;
import com.applovin.impl.v2_2;

import app.consent.ConsentComponent;
import app.consent.ConsentComponents;
import app.consent.ConsentInfoManager;
import app.consent.ConsentInfoRequestTask;
import app.consent.ConsentInfoRequester;

import privacy.ConsentRegion;

import ump.DebugSettingsBuilder;
import ump.RequestParams;

/**
 * 请求 Consent 信息更新。
 * 使用 Google UMP SDK 请求 Consent 信息。
 *
 */
public final class FormLoadTask implements Runnable {

    public final ConsentFlow controller;
    public final Activity activity;

    public FormLoadTask(ConsentFlow controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        ConsentFlow ctrl = this.controller;
        ConsentManager cmp = ctrl.manager;
        Activity activity = this.activity;
        v2_2 config = ctrl.config;

        RequestParams builder = new RequestParams();
        // Debug settings are attached only when J1_2.U returns true for the SDK and config.A is
        // GDPR. A missing hashed test-device id is replaced by an empty string, so the id list
        // never receives null.
        if (J1_2.U(cmp.sdk) && config.A == ConsentRegion.GDPR) {
            String testDeviceId = (String) cmp.sdk.j.B().get("google_test_device_hashed_id");
            if (testDeviceId == null) {
                testDeviceId = "";
            }
            DebugSettingsBuilder builder2 = new DebugSettingsBuilder(activity);
            builder2.forceTesting = true;
            builder2.debugGeography = 1;
            builder2.testDeviceIds.add(testDeviceId);
            builder.debugSettings = builder2.build();
        }

        ConsentComponent info = (ConsentComponent) ConsentComponents.from(activity);
        ConsentInfoManager consentInformation = (ConsentInfoManager) info.consentInformationProvider.get();
        RequestParams params = new RequestParams(builder);
        LoadContext state = new LoadContext(cmp, activity, ctrl);
        ConsentInfoListener listener = new ConsentInfoListener(cmp, ctrl);
        // The updateRequested flag is set under the manager's own lock before the request task is
        // queued.
        synchronized (consentInformation.lock) {
            consentInformation.updateRequested = true;
        }
        ConsentInfoRequester requester = consentInformation.requester;
        ConsentInfoRequestTask task = new ConsentInfoRequestTask(requester, activity, params, state, listener);
        requester.executor.execute(task);
    }

}
