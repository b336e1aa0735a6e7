/*
 * Dispatches taps on menu items. Each tap first highlights the view and schedules a delayed reset
 * message, then acts on the tag's type code. Depending on that code it opens one of three dialogs,
 * the links or bayram dialog, the greetings activity, or another fragment through the activity's
 * FragmentHost. The three dialogs are shown only while host.isPaused2 is false, and any exception
 * from show is ignored.
 */
package app.prayer.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quran2.QuranDatabase;
import com.draverio.ezanvakti.FragmentHost;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.multimedia.GreetingsActivity;
import fonts.FontLoader;
import model.Surah;
import model.Verse;

/**
 * Handles menu item clicks. The item is chosen by the type of the ItemTag in the
 * clicked view's tag, so every view this listener is set on needs that tag.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * Receives the delayed messages that undo a tapped view's highlight; one is created per
     * listener.
     */
    public final HighlightResetHandler handler;
    public final PrayerTimesFragment host;

    public MenuClickListener(PrayerTimesFragment host) {
        this.host = host;
        handler = new HighlightResetHandler();
    }

    @Override
    public final void onClick(View view) {
        int i;
        FragmentHost fragmentHost;
        Fragment fragment;
        view.setBackgroundColor(Color.parseColor("#55FFFFFF"));
        Handler handler2 = host.uiHandler;
        // The message is obtained from host.uiHandler, but sendMessageDelayed sets its target to
        // the handler it is sent through. So message 1, carrying the view, reaches this listener's
        // own handler 200 ms later.
        Message m = handler2.obtainMessage(1, view);
        handler.sendMessageDelayed(m, 200);
        // A type code not listed below falls to default, so the tap only highlights.
        switch (((ItemTag) view.getTag()).type) {
            case 0:
                // Case 0 builds a two-row dialog whose rows are relabelled in code; each row gets
                // its own follow-up listener, which receives this dialog.
                final Dialog d = new Dialog(this.host.requireActivity());
                // Feature id 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView.
                d.requestWindowFeature(1);
                d.setContentView(R.layout.aa_edit_dialoglayout);
                ((TextView) d.findViewById(R.id.txtGregorianDate)).setText("Oruç, Namaz");
                LinearLayout l = (LinearLayout) d.findViewById(R.id.layoutremove);
                ((TextView) ((LinearLayout) l.getChildAt(0)).getChildAt(0)).setText("Oruç");
                l.setOnClickListener(new ShowDetailsClickListener(host,d));
                l = (LinearLayout) d.findViewById(R.id.layoutedit);
                ((TextView) ((LinearLayout) l.getChildAt(0)).getChildAt(0)).setText("Namaz");
                l.setOnClickListener(new ShowPrayerClickListener(host,d));
                // While the host is paused the dialog is built but never shown; a failing show is
                // swallowed the same way.
                if (!this.host.isPaused2) {
                    try {
                        d.show();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 1:
                host.showLinksDialog();
                return;
            case 2:
                // The adhan dialog uses a translucent theme; OK and Cancel both receive the dialog
                // so their listeners can act on it.
                final Dialog dialog = new Dialog(host.requireActivity(), android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.aa_dialog_adhan);
                ((Button) dialog.findViewById(R.id.dialogButtonOK)).setOnClickListener(new AdhanDialogOkClickListener(host,dialog));
                ((Button) dialog.findViewById(R.id.dialogButtonCancel)).setOnClickListener(new DismissClickListener(dialog));
                if (!this.host.isPaused2) {
                    try {
                        dialog.show();
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                }
                return;
            case 4:
                PrayerTimesFragment.showBayramDialog(host,false);
                return;
            // Cases 5 and 3 leave the switch instead of returning, handing the final showFragment
            // call a fragment and a code: fragment 22 with 44, or fragment 10 with 46.
            case 5:
                fragmentHost = (FragmentHost) host.requireActivity();
                fragment = fragmentHost.getFragment(22);
                i = 44;
                break;
            case 3:
                fragmentHost = (FragmentHost) host.requireActivity();
                fragment = fragmentHost.getFragment(10);
                i = 46;
                break;
            case 6:
                // Opens the greetings screen as a new activity started from the host fragment.
                Intent k = new Intent(host.requireActivity(), GreetingsActivity.class);
                host.startActivity(k);
                return;
            case 7:
                // Case 7 builds a dialog previewing the verse at the host's hatim page.
                final Dialog dialog2 = new Dialog(host.requireActivity());
                dialog2.requestWindowFeature(1);
                dialog2.setContentView(R.layout.cep_hediyesi_dialog);
                ((Button) dialog2.findViewById(R.id.dialogButtonOK)).setOnClickListener(new OpenCepClickListener(host,dialog2));
                final QuranDatabase db = new QuranDatabase(host.requireActivity(), 5);
                // A negative hatim page is clamped to 0. The first verse of that page is used, and
                // surah is 1-based, hence the -1 when indexing getSurahs().
                final Verse v1 = (Verse) db.loadVerses(Math.max(host.localHatimPage, 0), false, false).verses.get(0);
                ((TextView) dialog2.findViewById(R.id.ayetadi)).setText(v1.ayah + ". " + host.getString(R.string.VerseLabel) + " " + ((Surah) db.getSurahs().get(v1.surah - 1)).name + " " + host.getString(R.string.inSurah));
                ((TextView) dialog2.findViewById(R.id.dialog_hatim_sayfa)).setText(Math.max(host.localHatimPage, 0) + ".");
                TextView txt = (TextView) dialog2.findViewById(R.id.textayet);
                String ayetText = v1.text;
                Typeface tf = FontLoader.load(R.raw.arabic4, host.requireActivity());
                // The preview keeps text up to the second space, so "a b c" gives ix 1, ix2 3 and
                // "a b...". With one space or none, ix2 is -1 and substring throws, so the full
                // text is shown instead.
                int ix = ayetText.indexOf(' ');
                int ix2 = ayetText.indexOf(' ', ix + 1);
                txt.setTypeface(tf);
                try {
                    txt.setText(ayetText.substring(0, ix2) + "...");
                } catch (Exception e) {
                    txt.setText(ayetText);
                }
                if (!this.host.isPaused2) {
                    try {
                        dialog2.show();
                        return;
                    } catch (Exception e3) {
                        return;
                    }
                }
                return;
            default:
                return;
        }
        // Only cases 3 and 5 reach this line; they set fragmentHost, fragment and i, and every
        // other case returns first.
        fragmentHost.showFragment(fragment, i, Color.parseColor("#13D87D"));
    }
}
