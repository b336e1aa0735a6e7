/*
 * Runnable that presents the manager's loaded consent form in a full-screen dialog over the given
 * activity. Without a loaded form, it reports FORM_UNAVAILABLE to the flow. Otherwise it requires
 * the main thread and uses an atomic flag so the form is shown only once. It registers lifecycle
 * callbacks and the activity, then shows the dialog. Every refusal except the thread check goes
 * through the FormDismissCallback rather than being thrown.
 */
package consent.form;

import util.FileUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.ump.ConsentForm;

import app.consent.ActivityHolder;
import app.consent.ConsentRequestException;
import app.consent.ConsentThreads;
import app.consent.FormActivityCallbacks;
import app.consent.WebConsentForm;

import privacy.ConsentErrorCode;

/**
 * 展示任务。
 * 展示 Consent 表单的任务。
 *
 */
public final class FormShowTask implements Runnable {

    public final ConsentFlow controller;
    public final Activity activity;

    public FormShowTask(ConsentFlow controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        ConsentFlow controller = this.controller;
        ConsentManager cmp = controller.manager;
        
        // No form is cached on the manager, so the flow gets a FORM_UNAVAILABLE error and nothing
        // is shown.
        if (cmp.consentForm == null) {
            cmp.logError("Failed to show - not ready yet");
            controller.onShowError(new CmpError(ConsentErrorCode.FORM_UNAVAILABLE, "Consent form not ready"));
            // 清理
            ConsentManager current = controller.manager;
            if (current != null && current.consentForm != null) {
                current.consentForm = null;
            }
            return;
        }
        
        cmp.log("Showing consent form...");
        ConsentForm form = cmp.consentForm;
        FormDismissCallback dismissCallback = new FormDismissCallback(cmp, controller);
        WebConsentForm consentForm = (WebConsentForm) form;
        Handler mainHandler = ConsentThreads.mainHandler;
        // Running off the main thread throws IllegalStateException instead of reporting through
        // the callback.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        } else if (!consentForm.loadStarted.compareAndSet(false, true)) {
            dismissCallback.onConsentFormDismissed(
                    new ConsentRequestException(
                            3,
                            consentForm.isShowing
                                    ? "Privacy options form is being loading. Please try again later."
                                    : "ConsentForm#show can only be invoked once.")
                            .toFormError());
        } else {
            consentForm.webView.prepareToShow();
            Activity activity = this.activity;
            FormActivityCallbacks lifecycleCallbacks = new FormActivityCallbacks(consentForm, activity);
            consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            consentForm.lifecycleCallbacks.set(lifecycleCallbacks);
            ActivityHolder activityHolder = consentForm.activityHolder;
            activityHolder.activity = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentForm.webView);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // A value of -1 for both dimensions is MATCH_PARENT, and ColorDrawable(0) is fully
                // transparent, so the web view fills the window with no backdrop.
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                FileUtils.setDecorFitsSystemWindows(window, false);
                // The dismiss callback is stored before the dialog is shown. The presented event
                // goes to the web view only after the dialog is shown.
                consentForm.dismissCallback.set(dismissCallback);
                dialog.show();
                consentForm.dialog = dialog;
                consentForm.webView.sendEvent("UMP_messagePresented", "");
            } else {
                dismissCallback.onConsentFormDismissed(
                        new ConsentRequestException(3, "Activity with null windows is passed in.").toFormError());
            }
        }
    }

}
