/*
 * Handles Firebase Cloud Messaging messages and token updates. onMessageReceived reads JSON text
 * stored under the "notification" and "data" keys of the message data and parses each with
 * parseMap. It shows a notification itself only when the data map parses and contains "maviay";
 * otherwise the message goes to the base class. It prefers showDataNotification when the
 * notification map parsed, and otherwise falls back to showNotification with the message's own
 * notification payload. Both builders use the "push_notifications" channel, create it on Android
 * 8+, and post under the fixed id 30, so a new post replaces the one before.
 */
package com.draverio.ezanvakti;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class EzanVaktiPushMessagingService extends FirebaseMessagingService {

    /**
     * Converts JSON object text into a string-to-string map with Gson; any exception, such as
     * malformed JSON, is printed and null is returned, which callers treat as "no map".
     */
    public final Map<String, String> parseMap(String jsonData) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type Map<String, String> at
            // runtime, which Gson needs and a plain Map.class could not give.
            return gson.fromJson(jsonData, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void showNotification(RemoteMessage remoteMessage) {
        String url = null;
        // The millisecond clock truncated to int, used as the request code so that PendingIntents
        // from different messages stay distinct.
        int id = (int) System.currentTimeMillis();
        if (remoteMessage != null) {
            if (!TextUtils.isEmpty(remoteMessage.getData().get("link"))) {
                url = remoteMessage.getData().get("link");
            }
            // "click_action" takes precedence over "link"
            if (!TextUtils.isEmpty(remoteMessage.getData().get("click_action"))) {
                url = remoteMessage.getData().get("click_action");
            }
        }
        Intent intent;
        // A non-empty URL becomes an ACTION_VIEW intent that the system resolves to whatever
        // handles that URI; otherwise the tap opens HolderActivity.
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        } else {
            intent = new Intent(this, HolderActivity.class);
            // setFlags replaces all flags, and CLEAR_TOP is then added in both branches by
            // addFlags.
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is added only above API 30 (Android 12+), where a PendingIntent must
        // declare its mutability; FLAG_ONE_SHOT lets the intent fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "push_notifications";
        // The builder starts with no channel; the channel id is assigned below, before build.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null);
        // Title and body come from getNotification(); onMessageReceived calls this method only
        // when that payload is non-null.
        notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        notificationBuilder.setAutoCancel(true);
        // BigTextStyle shows the whole body when the notification is expanded, instead of one
        // truncated line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(remoteMessage.getNotification().getBody());
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker(remoteMessage.getNotification().getTitle());
        // Priority affects only devices below Android 8; on 8+ the channel importance set below
        // takes its place.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setChannelId(channelId);
        notificationBuilder.setColor(getColor(R.color.colorPrimary));
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // On API 26+ a channel must exist before notify. Creating one whose id already exists does
        // not reset settings such as importance, lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Push Notifications", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Push Notifications");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate
            // 200, wait 300, vibrate 400, wait 500.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        // Posting with the constant id 30 replaces any earlier notification from this service that
        // used the same id.
        notificationManager.notify(30, notificationBuilder.build());
    }

    /**
     * Builds the notification from the two parsed maps. message supplies the title, the body and
     * an optional icon resource name; data supplies link or click_action, an icon URL for the
     * large icon, and a picture_url for a big picture.
     */
    public final void showDataNotification(Map<String, String> message, Map<String, String> data) {
        String url = null;
        if (data != null) {
            // Only the presence of the key is checked here, but a key with an empty value still
            // falls through to HolderActivity, because the test below uses isEmpty.
            if (data.containsKey("link")) {
                url = data.get("link");
            }
            // "click_action" takes precedence over "link"
            if (data.containsKey("click_action")) {
                url = data.get("click_action");
            }
        }
        Intent intent;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this, HolderActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code here is always 0, whereas showNotification uses a time-based one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "push_notifications";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null);
        // A missing "title" or "body" key yields null, which leaves that text unset.
        notificationBuilder.setContentTitle(message.get("title"));
        notificationBuilder.setContentText(message.get("body"));
        notificationBuilder.setAutoCancel(true);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message.get("body"));
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker(message.get("title"));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setChannelId(channelId);
        notificationBuilder.setColor(getColor(R.color.colorPrimary));
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
        // The message may name a drawable resource to use as the small icon
        if (message.containsKey("icon")) {
            String iconName = message.get("icon");
            // getIdentifier looks the name up among this package's drawables and returns 0 when
            // there is none, so an unknown name keeps the default icon.
            int resourceId = getResources().getIdentifier(iconName, "drawable", getPackageName());
            if (resourceId > 0) {
                notificationBuilder.setSmallIcon(resourceId);
            }
        }
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // In data, "icon" is read as a URL for the large icon, unlike the resource name read from
        // message above. A malformed URL throws MalformedURLException, an IOException, so it is
        // printed and skipped.
        if (data != null && data.containsKey("icon")) {
            try {
                String icon = data.get("icon");
                if (!TextUtils.isEmpty(icon)) {
                    URL iconUrl = new URL(icon);
                    // try-with-resources closes the stream once the bitmap is decoded or when
                    // decoding throws.
                    try (InputStream iconStream = iconUrl.openConnection().getInputStream()) {
                        Bitmap bmp = BitmapFactory.decodeStream(iconStream);
                        notificationBuilder.setLargeIcon(bmp);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (data != null) {
            try {
                String imageUrl = data.get("picture_url");
                // When a picture is present, BigPictureStyle replaces the BigTextStyle set
                // earlier, and the body moves to the summary line.
                if (imageUrl != null && !"".equals(imageUrl)) {
                    URL pictureUrl = new URL(imageUrl);
                    Bitmap picture;
                    try (InputStream pictureStream = pictureUrl.openConnection().getInputStream()) {
                        picture = BitmapFactory.decodeStream(pictureStream);
                    }
                    NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
                    bigPicture.bigPicture(picture);
                    bigPicture.setSummaryText(message.get("body"));
                    // Shows the picture in the collapsed notification too, not only when it is
                    // expanded.
                    bigPicture.showBigPictureWhenCollapsed(true);
                    notificationBuilder.setStyle(bigPicture);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Push Notifications", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Push Notifications");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(30, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = null;
        Map<String, String> notification;
        String dataJson = "";
        String notificationJson = "";
        try {
            // get returns null for a missing key. TextUtils.isEmpty below treats both null and ""
            // as absent.
            notificationJson = remoteMessage.getData().get("notification");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dataJson = remoteMessage.getData().get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(notificationJson)) {
            notification = parseMap(notificationJson);
        } else {
            notification = null;
        }
        if (!TextUtils.isEmpty(dataJson)) {
            data = parseMap(dataJson);
        }
        // data is null when the "data" key is missing or empty, or when parseMap failed.
        if (data == null) {
            super.onMessageReceived(remoteMessage);
            return;
        }
        // Only messages whose data carries the "maviay" marker are shown here
        if (!data.containsKey("maviay")) {
            super.onMessageReceived(remoteMessage);
            return;
        }
        // If neither a parsed notification map nor a payload notification exists, nothing is
        // shown.
        if (notification != null) {
            showDataNotification(notification, data);
        } else if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        // A null or empty token is ignored.
        super.onNewToken(token);
        try {
            if (TextUtils.isEmpty(token)) {
                return;
            }
            SharedPreferences prefs;
            try {
                // If the application object is not an EzanVaktiApplication, the cast throws and
                // the fallback below opens the "AYARLAR" preferences in private mode.
                EzanVaktiApplication ezanVaktiApplication = (EzanVaktiApplication) getApplication();
                prefs = ezanVaktiApplication.prefs;
            } catch (Exception e) {
                e.printStackTrace();
                prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            }
            // apply writes to disk asynchronously. If the application's prefs field were null,
            // this line would throw, and the outer catch would only print it, so the token would
            // not be stored.
            prefs.edit().putString("fsmid", token).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
