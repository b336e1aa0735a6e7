/*
 * Each call posts one notification: it registers the channel on Android 8 and later, wraps a
 * launch of HolderActivity in a pending intent, and posts under the fixed id 30. Because the id is
 * fixed, a newer push replaces one still shown instead of stacking.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

/**
 * Posts a push text as a notification on the "push_notifications" channel; a tap opens
 * HolderActivity.
 */
public final class NotificationHelper {

    public static void showNotification(Context context, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "push_notifications";
        // Creating a channel with an id that already exists is allowed, so no check comes first.
        // Before Android 8 there are no channels and the builder's channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "Push Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        // FLAG_IMMUTABLE keeps the intent from being altered by whoever sends it, and
        // FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HolderActivity.class),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(30, builder.build());
    }
}
