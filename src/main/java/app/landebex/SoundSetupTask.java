/*
 * Prepares the prayer sounds for an AlertChannelManager on whichever thread runs it. It first
 * restores the default sound files when a marker file is missing. It then calls the manager's
 * createChannel once per sound, passing the file name, a label made of the prayer name plus the
 * ezan or uyarisi word, and one shared AlertSoundPicker. Group 1 covers prayers 1, 3, 4, 5 and 6
 * and group 2 covers prayers 1 to 6, so each run makes eleven calls.
 */
package app.landebex;

import android.content.Context;

import com.draverio.ezanvakti.R;

import java.io.File;

public final class SoundSetupTask implements Runnable {
    public final AlertChannelManager owner;

    public SoundSetupTask(AlertChannelManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlertChannelManager manager = owner;
        // Throws NullPointerException at once when owner is null.
        manager.getClass();
        Context context;
        // The marker lives in the "uyari" folder under the app's private files directory.
        File file = new File((context = manager.context).getFilesDir() + "/uyari/yatsiuyarisesi.mp3");
        // One picker is created per run and shared by every createChannel call.
        AlertSoundPicker picker = new AlertSoundPicker(context);
        // The yatsi reminder file serves as the marker. If it is missing, all default sounds are
        // restored for the "local" language, default 1.
        if (!file.exists()) {
            // Uses the same "local" key and default as the zakat link language.
            int localeValue = manager.preferences.getInt("local", 1);
            AlertSoundPicker.restoreDefaultSounds(context, AppHelper.toLanguageCode(localeValue));
        }
        // Group 1 selects the ezan sound names and group 2 the reminder names; prayer runs from 1
        // to 6.
        for (int group = 1; group < 3; ++group) {
            for (int prayer = 1; prayer < 7; ++prayer) {
                // Group 1 has no sound for prayer 2, so that pair is skipped; group 2 keeps it as
                // gunesuyarisesi.
                if (group == 1 && prayer == 2) continue;
                String fileName = "";
                if (group == 1) {
                    String ezanFile = "";
                    if (prayer == 1) {
                        ezanFile = "sabahezansesi";
                    }
                    if (prayer == 3) {
                        ezanFile = "ogleezansesi";
                    }
                    if (prayer == 4) {
                        ezanFile = "ikindiezansesi";
                    }
                    if (prayer == 5) {
                        ezanFile = "aksamezansesi";
                    }
                    if (prayer == 6) {
                        ezanFile = "yatsiezansesi";
                    }
                    fileName = ezanFile;
                } else {
                    // Prayer 1 gets imsakuyarisesi; the checks below replace it for prayers 2 to
                    // 6.
                    String reminderFile = prayer == 1 ? "imsakuyarisesi" : "";
                    if (prayer == 2) {
                        reminderFile = "gunesuyarisesi";
                    }
                    if (prayer == 3) {
                        reminderFile = "ogleuyarisesi";
                    }
                    if (prayer == 4) {
                        reminderFile = "ikindiuyarisesi";
                    }
                    if (prayer == 5) {
                        reminderFile = "aksamuyarisesi";
                    }
                    if (prayer == 6) {
                        reminderFile = "yatsiuyarisesi";
                    }
                    fileName = reminderFile;
                }
                String prayerLabel = "";
                // The label depends only on the prayer number, so both groups share it.
                switch (prayer) {
                    case 1: {
                        prayerLabel = context.getString(R.string.sabahezani);
                        break;
                    }
                    case 2: {
                        prayerLabel = context.getString(R.string.gunes);
                        break;
                    }
                    case 3: {
                        prayerLabel = context.getString(R.string.oglezani);
                        break;
                    }
                    case 4: {
                        prayerLabel = context.getString(R.string.ikindiezani);
                        break;
                    }
                    case 5: {
                        prayerLabel = context.getString(R.string.aksamezani);
                        break;
                    }
                    case 6: {
                        prayerLabel = context.getString(R.string.yatsiezani);
                    }
                }
                // Example: group 2, prayer 3 gives the file ogleuyarisesi and a name made of the
                // oglezani text, a space, and the uyarisi text.
                String channelName = prayerLabel + " " + context.getString(group == 1 ? R.string.ezan : R.string.uyarisi);
                // Runs once for each pair that is not skipped.
                manager.createChannel(fileName, channelName, picker);
            }
        }
    }
}
