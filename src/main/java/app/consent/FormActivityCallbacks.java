/*
 * Activity lifecycle callbacks that keep a shown consent dialog tied to one Activity. When an
 * activity is created while the form is showing, the dialog moves to that activity and the stored
 * callbacks object is swapped for one that watches it. When the watched activity is destroyed, a
 * configuration change only dismisses the dialog, while any other destruction tears the form's UI
 * down and tells the dismiss listener of an error. The form's lifecycleCallbacks reference holds
 * the instance that is currently registered.
 */
package app.consent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class FormActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final WebConsentForm form;

    public final Activity activity;

    public FormActivityCallbacks(WebConsentForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity createdActivity, Bundle savedInstanceState) {
        if (form.dialog != null && form.isShowing) {
            form.dialog.setOwnerActivity(createdActivity);
            if (form.activityHolder != null) {
                form.activityHolder.currentActivity = createdActivity;
            }

            // Resubscribe to activity lifecycle to listen to the newly created activity.
            FormActivityCallbacks stored =
                    (FormActivityCallbacks) form.lifecycleCallbacks.getAndSet(null);
            // The swap happens only if a callbacks object is still stored in the form; if it was
            // already taken, no new registration is made.
            if (stored != null) {
                stored.form.application.unregisterActivityLifecycleCallbacks(stored);
                FormActivityCallbacks newCallbacks =
                        new FormActivityCallbacks(form, createdActivity);
                form.application.registerActivityLifecycleCallbacks(newCallbacks);
                form.lifecycleCallbacks.set(newCallbacks);
            }

            // Show the dialog again on the newly created activity.
            if (form.dialog != null) {
                form.dialog.show();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyedActivity) {
        // Callbacks fire for every activity in the application, so the destruction of any activity
        // other than the watched one is ignored.
        if (destroyedActivity != activity) {
            return;
        }

        // On a configuration change only the dialog is dismissed; the form itself is kept.
        if (destroyedActivity.isChangingConfigurations() && form.isShowing) {
            if (form.dialog != null) {
                form.dialog.dismiss();
                return;
            }
        }

        ConsentRequestException exception =
                new ConsentRequestException(3, "Activity is destroyed.");
        // The dialog is cleared so that a later onActivityCreated finds no dialog and does
        // nothing.
        if (form.dialog != null) {
            form.dialog.dismiss();
            form.dialog = null;
        }
        form.activityHolder.currentActivity = null;

        // No replacement is registered on this path, so the form stops receiving lifecycle
        // callbacks after this.
        FormActivityCallbacks stored =
                (FormActivityCallbacks) form.lifecycleCallbacks.getAndSet(null);
        if (stored != null) {
            stored.form.application.unregisterActivityLifecycleCallbacks(stored);
        }

        // getAndSet(null) ensures the dismiss listener receives at most one report, even if
        // another path also reads it.
        listeners.FormDismissListener dismissListener =
                (listeners.FormDismissListener) form.dismissCallback.getAndSet(null);
        if (dismissListener != null) {
            dismissListener.onConsentFormDismissed(exception.toFormError());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

}
