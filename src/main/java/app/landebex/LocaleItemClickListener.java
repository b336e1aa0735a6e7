/*
 * Applies a language picked from a list dialog. When the pick differs from the stored "local"
 * setting, it saves the new index, switches the locale, clears the stored menu list and two cached
 * files, may rebuild the Landebex database, and broadcasts the change. Whether or not the language
 * changed, it can then open the preferences screen, and it always dismisses the dialog and reloads
 * the menu items.
 */
package app.landebex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.FragmentHost;
import com.draverio.ezanvakti.PreferencesFragment;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import broadcast.LocalBroadcast;
import time.TimeUtil;

import java.io.File;
import java.util.Locale;

public final class LocaleItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * When true, the click also opens the preferences fragment; the context must then be a
     * FragmentHost, or the cast throws.
     */
    public final boolean showSettings;
    public final Context context;
    public final Dialog dialog;
    public final ListView listView;

    public LocaleItemClickListener(FragmentActivity context, ListView listView, boolean showSettings, Dialog dialog) {
        this.context = context;
        this.listView = listView;
        this.showSettings = showSettings;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Context context = this.context;
        SharedPreferences preferences =
                ((EzanVaktiApplication) context.getApplicationContext()).prefs;

        // Both values are list indexes stored as ints, with 1 as the default when nothing is
        // saved; picking the current language skips all of the reset work below.
        int currentLocal = preferences.getInt("local", 1);
        int selectedLanguage = ((SoundItem) listView.getAdapter().getItem(position)).index;

        if (currentLocal != selectedLanguage) {
            TimeUtil.putInt(preferences, "local", selectedLanguage);

            if (context instanceof BasePlusActivity) {
                ((BasePlusActivity) context).applyLanguage();
            } else {
                // Outside BasePlusActivity the locale is switched by hand: SoundItem.path serves
                // as the language code, and both the application's resources and this context's
                // resources are updated so that either one returns strings for the new locale.
                Locale locale = new Locale(((SoundItem) listView.getAdapter().getItem(position)).path);
                Locale.setDefault(locale);
                Configuration configuration = new Configuration();
                configuration.locale = locale;
                context.getApplicationContext().getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            }

            // An empty v2menulist string clears the stored menu list for the new language.
            preferences.edit().putString("v2menulist", "").apply();

            // Read back from preferences rather than taken from selectedLanguage.
            int selectedLocale = preferences.getInt("local", 1);

            // The old Landebex database is deleted and reopened for the new locale with one lookup.
            // Failures are ignored so the language change still completes.
            if (LandebexRepository.isSupportedLocale(selectedLocale)) {

                File database2 = new File("" + context.getDatabasePath("Landebex.db"));
                if (database2.exists())
                    database2.delete();

                try {
                    LandebexRepository repository = new LandebexRepository(context, selectedLocale);
                    repository.findLandebex(1, 1);
                } catch (Exception e) {

                }
            }

            File hnjson = new File(context.getCacheDir() + "/hikmetname.json");
            if (hnjson.exists()) {
                hnjson.delete();
            }

            File stories = new File(context.getCacheDir() + "/stories.json");

            // Components listening for this action on the local broadcast can refresh after the
            // change.
            LocalBroadcast.getInstance(context).sendBroadcast(new Intent("com.draverio.ezanvakti.dil_degisti"));

            if (stories.exists()) {
                stories.delete();
            }


        }

        if (showSettings) {
            FragmentHost fragmentHost = (FragmentHost) context;
            fragmentHost.showFragment(new PreferencesFragment(), 22, Color.parseColor("#195F79"));
        }

        // Runs on every click, including a click on the language that is already active.
        dialog.dismiss();
        ((EzanVaktiApplication) context.getApplicationContext()).loadMenuItems();
    }
}
