/*
 * Keeps at most one progress dialog in a static field. Each show variant dismisses the current
 * one, builds a new ProgressDialog and opens it through open. setProgress moves it forward only
 * while it exists, and dismiss closes it and clears the field. A RuntimeException thrown while
 * showing or dismissing is swallowed.
 */
package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog that download and copy tasks show, advance and close. */
public final class ProgressDialogs {

    public static ProgressDialog dialog;

    private ProgressDialogs() {
    }

    /** A horizontal bar with the message, from 0 to max. */
    public static void show(Context context, String message, int max) {
        // Dismissing first means the old dialog is closed rather than left open with no reference
        // to it.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(false);
        dialog.setMax(max);
        open(message, false);
    }

    public static void showProgress(Context context, String message, int max) {
        show(context, message, max);
    }

    /** A spinner with the message. */
    public static void show(Context context, boolean cancelable, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        open(message, cancelable);
    }

    public static void showLoading(Context context, boolean cancelable, String message) {
        show(context, cancelable, message);
    }

    private static void open(String message, boolean cancelable) {
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        try {
            // If show() throws, the exception is dropped and dialog stays assigned though not
            // showing, so later setProgress calls still reach it.
            dialog.show();
        } catch (RuntimeException ignored) {
        }
    }

    public static void setProgress(int progress) {
        if (dialog != null) dialog.setProgress(progress);
    }

    public static void updateProgress(int progress) {
        setProgress(progress);
    }

    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (RuntimeException ignored) {
        }
        // The field is cleared even when dismissing failed, so setProgress does nothing
        // afterwards.
        dialog = null;
    }

    public static void dismissProgress() {
        dismiss();
    }
}
