/*
 * Lets the user propose a new wording for this button's label and sends it through an email app.
 * When the long-click listener is attached and longClickEnabled is true, a long click calls the
 * static showDialogFromLongClick, which calls showTranslationDialog on the button. The dialog
 * shows the current label and prefills an edit box with it. On OK it builds a mailto URI whose
 * body holds the original text, the locale's display name, the app version and the button's tag.
 * The longClickEnabled flag gates both attaching the listener and acting on a long click.
 */
package com.draverio.ezanvakti.util.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.draverio.ezanvakti.R;

public class EzanButton extends AppCompatButton {
    /**
     * Read when registerLongClick runs and again inside the listener, so a long click does nothing
     * while this is false.
     */
    public boolean longClickEnabled = false;

    /**
     * Shows the translation dialog only while longClickEnabled is true at the moment of the click.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (longClickEnabled) {
                showDialogFromLongClick(EzanButton.this);
            }
            // Returning false reports the long click as not consumed, even when the dialog was
            // opened.
            return false;
        }
    };

    public EzanButton(Context context) {
        super(context);
        // Registration is skipped when the view is rendered in the layout editor; the same check
        // appears in every constructor.
        if (!isInEditMode()) {
            registerLongClick();
        }
    }

    public EzanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            registerLongClick();
        }
    }

    public EzanButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            registerLongClick();
        }
    }


    /**
     * Attaches longClickListener only if longClickEnabled is already true when this runs; changing
     * the flag afterwards does not attach or detach it.
     */
    private void registerLongClick() {
        try {
            if(longClickEnabled){
                this.setOnLongClickListener(this.longClickListener);
            }
        } catch (Exception e) {
        }
    }

    public final void showTranslationDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_translate);
        dialog.setCancelable(true);

        Button ok = dialog.findViewById(R.id.b_ok);
        TextView tv = dialog.findViewById(R.id.string_to_translate);
        // Captured before the user can edit anything, so the email always reports the label as it
        // was when the dialog opened.
        final String stringBefore = this.getText().toString();
        final String locale = getResources().getConfiguration().locale.getDisplayName();
        final EditText et = dialog.findViewById(R.id.etNew);
        et.setText(stringBefore);
        // Kept as the fallback only when the package lookup throws; on success it becomes "
        // Version: " followed by the version name.
        String version = "Bilgi Yok";
        try {
            version = " Version: " + getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv.setText(getText());
        // The tag is the only key sent; a button with no tag reports "--".
        final String key =
                this.getTag() != null ? this.getTag().toString() : "--";
        final String finalVersion = version;
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText eta = dialog.findViewById(R.id.etNew);
                // At least two characters are required, so an empty or one-character entry leaves
                // the dialog open and sends nothing.
                if (eta.getText().toString().length() > 1) {
                    String body = "\nOrginal String: " +
                            stringBefore +
                            "\nTarget Language: " +
                            locale +
                            "\nOS Type: Android " +
                            finalVersion +
                            "\nTarget Key: " +
                            key +
                            "\n----------------------------" +
                            "\n\nNew String: " +
                            eta.getText().toString();

                    // Uri.encode escapes spaces and newlines so the multi-line body survives as a
                    // single mailto query value.
                    String uri = "mailto:translate@feedback.example?subject=" +
                            Uri.encode("Android-Translate") +
                            "&body=" + Uri.encode(body);
                    Intent intent = new Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse(uri));
                    // If no app can take the chooser, the exception is discarded and the code
                    // still goes on to dismiss the dialog.
                    try {
                        EzanButton.this.getContext().startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException e) {
                    }

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Static entry point used by the long-click listener; it just forwards to the given button's
     * instance method.
     */
    public static void showDialogFromLongClick(EzanButton tview) {
        tview.showTranslationDialog();
    }

}
