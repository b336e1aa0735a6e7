package app.quran.ui2;

import android.content.DialogInterface;

/** The image-type question's third answer: downloads nothing and closes the reader. */
public final class ExitChoiceListener implements DialogInterface.OnClickListener {
    public final QuranFragment fragment;

    public ExitChoiceListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activityRef().finish();
    }
}
