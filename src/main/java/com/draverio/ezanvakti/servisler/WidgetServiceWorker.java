/*
 * Starts the widget service from a background WorkManager job, using flags from its input data.
 * When isExternal is set, it sends a local close_ongoing_widget broadcast and starts a component
 * in the com.draverio.widgetservice package with the settings copied from the data. Otherwise it
 * starts the local WidgetService, directly when isForeground is set and through PermissionChecker
 * otherwise. In both cases it then posts a bind through WidgetServiceManager to the main thread.
 */
package com.draverio.ezanvakti.servisler;

import app.sdkutil.PermissionChecker;

import app.landebex.PrayerTimes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import broadcast.LocalBroadcast;

/**
 * Worker Widget Service nesnesine Veri Taşımada kullanılıyor.
 **/
public class WidgetServiceWorker extends Worker {

    public WidgetServiceWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {

        super(context, params);

    }

    /**
     * Called on the main thread; binding errors are printed and never reach doWork.
     */
    public static void startWidgetService(Context context, Intent serviceIntent) {
        try {
            WidgetServiceManager.bindToWidgetService(context, serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Targets a component in the com.draverio.widgetservice package. Each setting is copied
     * from the input data with its default.
     */
    public final Intent buildWidgetIntent(Context context, Data data){

        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName("com.draverio.widgetservice", "com.draverio.widgetservice.WidgetService"));

        //Ongoing Notification Ayarları
        serviceIntent.putExtra("ongoingsiyah", data.getBoolean("ongoingsiyah", false));
        serviceIntent.putExtra("is24", data.getBoolean("is24", true));
        serviceIntent.putExtra("ongoingtransparent", data.getBoolean("ongoingtransparent", true));
        serviceIntent.putExtra("bolge", data.getInt("bolge", 1));

        PrayerTimes pt = new PrayerTimes(context);

        String sehirstring;
        // For cityIndex 0, the location name is sent, or "latitude,longitude" when the name is
        // empty; otherwise the city name is sent.
        if (pt.cityIndex == 0) {

            String location = pt.getLocationName();

            if (location.isEmpty())
                sehirstring = pt.city.latitude + "," + pt.city.longitude;
            else sehirstring = pt.getLocationName();

        } else {
            sehirstring = pt.city.name;
        }

        serviceIntent.putExtra("sehir", sehirstring);

        serviceIntent.addFlags(
                Intent.FLAG_FROM_BACKGROUND
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

        return serviceIntent;
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            Context context = getApplicationContext();

            Data data = getInputData();
            Intent serviceIntent;

            boolean isExternal = data.getBoolean("isExternal", false);
            boolean isForeground = data.getBoolean("isForeground", false);

            if (isExternal) {
                //Servis External Çalışıyor ise Servece Servise Çağrı Yapmak için İlk olarak İlk Servisi iptal ediyoruz.
                Intent in = new Intent("com.draverio.ezanvakti.close_ongoing_widget");
                LocalBroadcast.getInstance(context).sendBroadcast(in);

                serviceIntent = buildWidgetIntent(context,data);
                PermissionChecker.startServiceSafely(context, serviceIntent);

            } else {
                serviceIntent = new Intent(context, WidgetService.class);

                if (isForeground) context.startService(serviceIntent);
                else PermissionChecker.startServiceSafely(context, serviceIntent);
            }

            Intent finalServiceIntent = serviceIntent;
            Handler action = new Handler(Looper.getMainLooper());
            // post returns at once, so success is reported before the bind runs and whatever the
            // bind's outcome.
            action.post(() -> startWidgetService(context, finalServiceIntent));

            return Result.success();

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or starting the service marks the work as failed.
            return Result.failure();
        }
    }


}
