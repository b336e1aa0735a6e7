package com.draverio.ezanvakti;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.Date;

/**
 * Acts only when the "namazdayim" setting is on and the phone is ringing. It can reject the call,
 * reply by SMS and post a call-back notification.
 */
public class CallStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String incommingNumber;
		incommingNumber = intent.getExtras().getString("incoming_number");
		
		SharedPreferences set=context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		boolean isNamazda=set.getBoolean("namazdayim", false);
		boolean isMesgul=set.getBoolean("namazdayimmesgul", true);
		boolean isMesaj=set.getBoolean("namazdayimmesaj", true);
		String mesaj=set.getString("namazdayimmesajbody", "");
		if (!isNamazda) {
			return;
		}
		
		
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
				
				//**** Reject call ****
				if (isMesgul) {
					try {
						// Get the getITelephony() method
						Class<?> classTelephony = Class.forName(tm
								.getClass().getName());
						// endCall is not public on TelephonyManager, so the internal ITelephony is
						// reached by calling the private getITelephony through reflection. Any failure
						// here, including an endCall that the platform no longer has, is printed, and the
						// SMS and the notification still follow.
						Method methodGetITelephony = classTelephony
								.getDeclaredMethod("getITelephony");

						// Ignore that the method is supposed to be private
						methodGetITelephony.setAccessible(true);

						// Invoke getITelephony() to get the ITelephony interface
						ITelephony telephonyService = (ITelephony) methodGetITelephony
								.invoke(tm);

						telephonyService.endCall();
					} catch (Throwable ex) {
						ex.printStackTrace();
					}
				}
				
				//**** SMS to caller ****
				String numbeR = "";
				if (incommingNumber != null && !incommingNumber.equals("null")
						&& !incommingNumber.equals("")) {
					numbeR = incommingNumber;
				}
				if (isMesaj && !numbeR.equals("")) {
					SmsManager smsManager = SmsManager.getDefault();
					// NFD splits accented letters into base letter plus mark, then every non-ASCII
					// character is dropped, e.g. "ş" becomes "s".
					mesaj=Normalizer.normalize(mesaj, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
					smsManager.sendTextMessage(numbeR, null, mesaj, null, null);
				}

				//**** Notification for caller ****
				if (numbeR.equals(""))
					return;
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + numbeR));

				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
						callIntent, PendingIntent.FLAG_IMMUTABLE);

				
				Date d = new Date();
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
						.setContentTitle(incommingNumber + "")
						.setSound(null)
						.setSmallIcon(R.drawable.namaz_alert)
						.setContentIntent(pendingIntent); // Tapping the notification calls the number back
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// The id is the current second plus 10, so it is always 10 to 69. A call in the
				// same second of a later minute replaces the earlier notification.
				notificationManager.notify(d.getSeconds()+10, builder.build());
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

	}
}
