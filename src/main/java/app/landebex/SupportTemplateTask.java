/*
 * Builds a local support page. It downloads a text template, posts the launcher key, device brand,
 * device model and an os value to the device/help endpoint, and fills the template's %1$s to %4$s
 * placeholders from the JSON reply. The result is written to support.html in the app's files
 * directory, and the launcher and os values used are saved.
 */
package app.landebex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.util5.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public final class SupportTemplateTask implements Runnable {
    public final SoundPrefs request;

    public SupportTemplateTask(SoundPrefs request) {
        this.request = request;
    }

    @Override
    public final void run() {
        Context context = request.context;
        // Without a connection nothing is fetched, and supportLastCheck stays unchanged.
        if (!AppUtils.isConnectedOrTv(context)) {
            return;
        }

        // With the app.backend setting, the file on its download host
        String template = AppUtils.fetchUrlText(AppUtils.backend() != null ? AppUtils.getEncodedDownloadUrl() + "/devicehelp/android/template.txt"
                : "https://download.prayerapp.example/devicehelp/android/template.txt");
        String body;
        try {
            JSONObject payload = new JSONObject();
            payload.accumulate("launcher", request.key);
            payload.accumulate("brand", Build.BRAND);
            payload.accumulate("model", Build.MODEL);
            // request.defaultValue is sent as the os field and later saved with putInt, so it is
            // an int here.
            payload.accumulate("os", request.defaultValue);
            body = payload.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // The stored "local" index, default 1, is turned into a language code for the request's
        // language parameter.
        String languageCode = AppHelper.toLanguageCode(request.preferences.getInt("local", 1));
        params.put("language", languageCode);

        String httpResponse = PrayerService.sendRequest("user", "3.0", "device/help", "POST", body, params, null, 0L, false, false, false);

        if (httpResponse != null) {
            try {
                JSONObject data = new JSONObject(httpResponse);

                // getString throws if any of the four keys is missing; the catch below then skips
                // writing the page.
                if (!TextUtils.isEmpty(data.getString("header"))) {
                    // This is plain text replacement, so each placeholder is replaced everywhere
                    // it appears; every %1$s becomes the header.
                    String content = template.replace("%1$s", data.getString("header"))
                            .replace("%2$s", data.getString("description"))
                            .replace("%3$s", data.getString("images"))
                            .replace("%4$s", data.getString("indicators"));

                    File file = new File(context.getFilesDir() + "/support.html");
                    if (file.exists()) {
                        file.delete();
                    }
                    try (FileWriter writer = new FileWriter(file)) {
                        writer.write(content);
                        writer.flush();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    request.preferences.edit().putString("supportLauncher", request.key).apply();
                    request.preferences.edit().putInt("supportOs", request.defaultValue).apply();
                }
            } catch (Exception ignore) {

            }
        }
        // Recorded after any response, including a null or invalid one, but not when building the
        // request body fails.
        request.preferences.edit().putLong("supportLastCheck", Calendar.getInstance().getTimeInMillis()).apply();
    }
}
