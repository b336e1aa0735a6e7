/*
 * Runs off the UI thread to fetch the sound manifest, a JSON array of objects with "url" and
 * "name", and adds one downloadable SoundEntry per item to the picker's extraItems. Parse errors
 * stop the loop but keep the entries added so far, and the picker's onSuccess is called whether or
 * not anything was loaded.
 */
package app.landebex;

import app.util5.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public final class ManifestLoaderThread extends Thread {
    public final AlertSoundPicker picker;

    public ManifestLoaderThread(AlertSoundPicker alertSoundPicker) {
        this.picker = alertSoundPicker;
    }

    @Override
    public final void run() {
        String manifest = AppUtils.fetchUrlText(AppUtils.getEncodedDownloadUrl() + "/alarmsounds/manifest.json");
        try {
            JSONArray arr = new JSONArray(manifest);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.getJSONObject(i);
                SoundEntry entry = new SoundEntry();
                entry.kind = -1;
                entry.url = item.getString("url");
                entry.name = item.getString("name");
                // Plain concatenation, so the name lands inside soundDir only if soundDir ends
                // with a separator.
                entry.path = this.picker.soundDir + entry.name;
                // Skips names that resolve outside soundDir, such as "../x.mp3".
                if (!isInsideDir(String.valueOf(this.picker.soundDir), entry.path)) {
                    continue;
                }
                this.picker.extraItems.add(entry);
            }
        } catch (Exception e) {
        }
        this.picker.onSuccess(null);
    }

    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator stops prefix matches on sibling folders: base "/a/sounds"
            // accepts "/a/sounds/b.mp3" but rejects "/a/soundsX/b.mp3".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
