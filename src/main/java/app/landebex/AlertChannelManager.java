/*
 * Builds the Android notification channels that play the alert sounds, and removes them again so
 * they can be rebuilt under new ids. The constructor copies the LED, version and stream
 * preferences. createChannel makes sure a sound file exists, shares it through the FileProvider
 * and registers a channel in "alert_group". resetChannels deletes eleven fixed channel keys
 * through deleteChannel, then raises the stored "notificationversion", so the next createChannel
 * builds ids with a new "_vN" suffix. Both methods must derive channel ids the same way.
 */
package app.landebex;

import app.io.StringUtils2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.draverio.ezanvakti.NotificationGroupFactory;
import com.draverio.ezanvakti.R;

import java.io.File;

public final class AlertChannelManager {
    public final Context context;
    public final SharedPreferences preferences;
    public final boolean ledEnabled;
    /**
     * Read at construction and refreshed by each createChannel call. deleteChannel builds its ids
     * from this copy, and resetChannels leaves it at the old value after raising the stored one.
     */
    public int notificationVersion = 0;
    public final int volumeStream;

    public AlertChannelManager(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.ledEnabled = preferences.getBoolean("isled", true);
        this.notificationVersion = preferences.getInt("notificationversion", 0);
        // The stored index is shifted by 2, so the default 0 gives 2. createChannel maps this
        // value to an audio usage.
        this.volumeStream = preferences.getInt("volumeas", 0) + 2;
    }

    public final void createChannel(String key, String name, AlertSoundPicker soundPicker) {
        // Notification channels exist only from Android O on, so on older versions nothing is
        // created.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        Context context = this.context;
        File sound = new File(context.getFilesDir() + "/uyari/" + key + ".mp3");
        String soundFileName = key;
        // When no file named after the bare key exists, a sound is written under the key plus the
        // profile id (when above zero), and the channel uses that file and name. Example: profile
        // 3 with key "ogleuyarisesi" writes "ogleuyarisesi3.mp3".
        if (!sound.exists() && soundPicker != null) {
            int profileId = this.preferences.getInt("profileid", 0);
            sound.getParentFile().mkdirs();
            soundFileName = profileId > 0 ? key + profileId : key;
            String languageCode = AppHelper.toLanguageCode(this.preferences.getInt("local", 1));
            AlertSoundPicker.writeSoundFile(context, soundFileName, this.preferences, languageCode, -1);
            sound = new File(context.getFilesDir() + "/uyari/" + soundFileName + ".mp3");
        }
        int versionInt = this.preferences.getInt("notificationversion", 0);
        this.notificationVersion = versionInt;
        // With a stored version N above zero the id is key + "_v" + N, so version 2 gives
        // "ogleezansesi_v2". At version 0 the id is the sound file name, which is the key or the
        // key plus the profile id.
        String channelName = versionInt > 0 ? StringUtils2.startBuilder(key, "_v").append(this.notificationVersion).toString() : soundFileName;
        Uri uriForFile = FileProvider.getUriForFile(context, "com.draverio.ezanvakti.provider", sound);
        // The system UI process plays the channel sound, so it is granted read access to the
        // content URI.
        context.grantUriPermission("com.android.systemui", uriForFile, 1);
        NotificationChannel channel = new NotificationChannel(channelName, name, 4);
        channel.setLockscreenVisibility(1);
        channel.setBypassDnd(true);
        channel.setGroup("alert_group");
        // Maps the stream index to an audio usage: 2 gives 6, 4 gives 4, 5 gives 5, and 3 or any
        // other value keeps 1. With the default preference the stream is 2, so the usage is 6.
        int usage = 1;
        int streamType = this.volumeStream;
        if (streamType != 2) {
            if (streamType != 3) {
                if (streamType != 4) {
                    if (streamType == 5) {
                        usage = 5;
                    }
                } else {
                    usage = 4;
                }
            }
        } else {
            usage = 6;
        }
        channel.setSound(uriForFile, new AudioAttributes.Builder().setContentType(0).setUsage(usage).build());
        channel.setShowBadge(true);
        channel.enableVibration(true);
        if (this.ledEnabled) {
            channel.enableLights(true);
            channel.setLightColor(context.getColor(R.color.notif_color));
        }
        // Off and on durations alternate with zero pauses, giving four 100 ms pulses back to back,
        // about 400 ms in all.
        channel.setVibrationPattern(new long[]{0, 100, 0, 100, 0, 100, 0, 100});
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        channel.setImportance(4);
        notificationManager.createNotificationChannelGroup(NotificationGroupFactory.createChannelGroup("alert_group", "Alert"));
        try {
            notificationManager.createNotificationChannel(channel);
        } catch (Exception ignored) {
        }
    }

    public final void resetChannels(NotificationManager notificationManager) {
        deleteChannel(notificationManager, "sabahezansesi");
        deleteChannel(notificationManager, "ogleezansesi");
        deleteChannel(notificationManager, "ikindiezansesi");
        deleteChannel(notificationManager, "aksamezansesi");
        deleteChannel(notificationManager, "yatsiezansesi");
        deleteChannel(notificationManager, "imsakuyarisesi");
        deleteChannel(notificationManager, "gunesuyarisesi");
        deleteChannel(notificationManager, "ogleuyarisesi");
        deleteChannel(notificationManager, "ikindiuyarisesi");
        deleteChannel(notificationManager, "aksamuyarisesi");
        deleteChannel(notificationManager, "yatsiuyarisesi");
        SharedPreferences.Editor editor = this.preferences.edit();
        // The new value comes from preferences, not from the field. Example: stored 0 deletes
        // "aksamezansesi" and its profile variant, then stores 1, and the next createChannel
        // builds "aksamezansesi_v1".
        int next = this.preferences.getInt("notificationversion", 0) + 1;
        editor.putInt("notificationversion", next).apply();
    }

    public final void deleteChannel(NotificationManager notificationManager, String base) {
        // Must follow the same id rules as createChannel, or the old channel stays registered.
        String id = this.notificationVersion != 0 ? StringUtils2.startBuilder(base, "_v").append(this.notificationVersion).toString() : base;
        notificationManager.deleteNotificationChannel(id);
        int profileId = this.preferences.getInt("profileid", 0);
        // At version 0 createChannel may have used the key plus the profile id, so that id is
        // deleted as well.
        if (this.notificationVersion == 0 && profileId > 0) {
            notificationManager.deleteNotificationChannel(base + profileId);
        }
    }
}
