/*
 * Serves Android slices: a URI whose path contains "/next_pray" yields a header with the time left
 * until the next prayer in the accent colour and a row with the city, the prayer name and its
 * clock time; any other URI yields one row with the brand name. Both rows open HolderActivity
 * through the same PendingIntent. onMapIntentToUri turns an intent's data path into a content URI
 * under the provider authority.
 */
package com.draverio.ezanvakti.slices;

import com.draverio.ezanvakti.R;
import slicebuilder.HeaderData;
import slicebuilder.RowData;
import slicebuilder.SliceListBuilder;
import slicebuilder.SliceActionData;

import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.Slice;
import androidx.slice.SliceProvider;

import com.draverio.ezanvakti.HolderActivity;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class EzanSliceProvider extends SliceProvider {
    /**
     * Static and mutable; read when mapping intents to URIs.
     */
    public static String authority = "com.draverio.ezanvakti.slices.provider";

    @Override
    public Uri onMapIntentToUri(Intent intent) {
        Uri.Builder uriBuilder = new Uri.Builder().scheme("content");
        if (intent == null)
            return uriBuilder.build();
        Uri data = intent.getData();
        if (data != null && data.getPath() != null) {
            // Every slash is removed, so "/next_pray" becomes "next_pray" and a nested "/a/b"
            // collapses to "ab".
            uriBuilder.path(data.getPath().replace("/", ""));
        }
        // Without a context the URI is built with no authority.
        if (getContext() != null)
            uriBuilder.authority(EzanSliceProvider.authority);
        return uriBuilder.build();
    }

    @Override
    public boolean onCreateSliceProvider() {
        return true;
    }

    @Override
    public Slice onBindSlice(Uri sliceUri) {
        Objects.toString(sliceUri);
        // Throws NullPointerException if the provider has no context.
        Context context = Objects.requireNonNull(getContext()).getApplicationContext();
        int textColor = context.getResources().getColor(R.color.Orange);
        ForegroundColorSpan cPri = new ForegroundColorSpan(textColor);
        SliceActionData slicePendingIntent = buildSliceAction(context);
        SliceListBuilder s = null;
        RowData builder = null;
        // A substring test, so any path containing "/next_pray", such as "/x/next_pray2", takes
        // this branch.
        if (sliceUri.getPath().contains("/next_pray")) {
            // Lifts this thread's StrictMode disk-read check before PrayerTimes is constructed.
            StrictMode.allowThreadDiskReads();
            PrayerTimes times = new PrayerTimes(context);
            String remainingTimestr = formatRemainingTime(context, times.getNextPrayer());
            SpannableStringBuilder span = new SpannableStringBuilder(remainingTimestr);
            int end = span.length();
            // The span covers only the remaining-time text, so the label prefix appended before it
            // keeps the default colour.
            span.setSpan(cPri, 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s = new SliceListBuilder(context, sliceUri);
            int pri = context.getResources().getColor(R.color.Orange);
            s.impl.setAccentColor(pri);
            HeaderData hrBuilder = new HeaderData();
            String text1 = context.getString(R.string.time_remaining) + ": ";
            SpannableStringBuilder ss1 = new SpannableStringBuilder(text1);
            ss1.append(span);
            hrBuilder.title = ss1;
            hrBuilder.titleLoading = false;
            s.impl.setHeader(hrBuilder);
            builder = new RowData();
            builder.title = times.city.name;
            builder.titleLoading = false;
            // The prayer name fills the string resource, then the prayer's clock time is appended
            // in 24-hour form, e.g. 18:42 gives "  (18:42)".
            builder.subtitle = context.getString(R.string.slice_next_prayer, getMethodName(context, times.getNextPrayer().nextPrayerIndex)) +
                    new SimpleDateFormat("  (HH:mm)").format(times.getNextPrayer().nextPrayerDate);
            builder.subtitleLoading = false;
            IconCompat icon = IconCompat.createWithResource(context, R.drawable.ic_stat_ezan);
            builder.icon = icon;
            builder.iconType = 0;
            builder.iconLoading = false;
        } else {
            s = new SliceListBuilder(context, sliceUri);
            builder = new RowData();
            builder.title = context.getString(R.string.brand_name);
            builder.titleLoading = false;
        }
        // Both branches share the same tap action that opens HolderActivity.
        builder.primaryAction = slicePendingIntent;
        s.impl.addRow(builder);
        return s.impl.build();
    }

    public final String getMethodName(Context c, int methodId) {
        // Indices 1 to 6 map in order to six string resources; any other value, including 0, gives
        // an empty name.
        switch (methodId) {
            case 1:
                return c.getString(R.string.imsak);
            case 2:
                return c.getString(R.string.gunes);
            case 3:
                return c.getString(R.string.ogle);
            case 4:
                return c.getString(R.string.ikindi);
            case 5:
                return c.getString(R.string.aksam);
            case 6:
                return c.getString(R.string.yatsi);
        }
        return "";
    }

    public final SliceActionData buildSliceAction(Context context) {
        Intent intent = new Intent(context, HolderActivity.class);
        // FLAG_IMMUTABLE is passed only above API 30, where a mutability flag is required; older
        // versions get 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE : 0);
        IconCompat icon = IconCompat.createWithResource(context, R.mipmap.ic_launcher);
        return new SliceActionData(pendingIntent, icon);
    }

    public final String formatRemainingTime(Context context, NextPrayer np) {
        // Integer division drops seconds: 5,730,000 ms left gives 95 minutes, so hours 1 and mins
        // 35, producing "1 <saatyok> 35 <dakika_kisa>"; under an hour the hours part is omitted,
        // and a past prayer time yields negative minutes.
        long timeLeft = np.nextPrayerDate.getTime() - new Date().getTime();
        int mins = (int) (timeLeft / 60000);
        int hours = mins / 60;
        mins = mins - 60 * hours;
        String minStr = String.valueOf(mins);
        String hoursStr = hours == 0 ? "" : hours + " " + context.getString(R.string.saatyok) + " ";
        return hoursStr + minStr + " " + context.getString(R.string.dakika_kisa);
    }
}
