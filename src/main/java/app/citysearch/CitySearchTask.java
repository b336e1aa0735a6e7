/*
 * Runs a city search off the main thread. It snapshots the request id and query from the fragment,
 * then queries the "city/search" endpoint with the query, the UI language and a country code. Each
 * JSON element is parsed into an AlarmConfig, and the list is stored on the fragment. Finally it
 * posts a code-1 message carrying the snapshotted id back to the handler.
 */
package app.citysearch;

import app.landebex.AlarmConfig;
import app.landebex.CityLookup;
import app.landebex.PrayerService;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public final class CitySearchTask implements Runnable {

    public final CityResultHandler handler;

    public CitySearchTask(CityResultHandler cityResultHandler) {
        handler = cityResultHandler;
    }

    @Override
    public final void run() {
        // Read before the network call, so the reply is tagged with the request that started it
        // even if requestId moves on meanwhile.
        int requestId = handler.fragment.requestId;
        Context context = handler.fragment.getHostActivity();
        CityLookup citylookup = new CityLookup(context, handler.fragment.regionId);
        String query = handler.fragment.query;
        String country = Locale.getDefault().getCountry();
        String language;
        HashMap hashmap;
        String response;
        ArrayList arraylist;
        // When the locale carries no country, the network country from the telephony service is
        // used instead. Any failure there leaves country unchanged.
        if (TextUtils.isEmpty(country))
            try
            {
                country = ((TelephonyManager)context.getSystemService("phone")).getNetworkCountryIso();
            }
            catch (Exception exception1) { }
        language = context.getResources().getConfiguration().locale.getLanguage();
        hashmap = new HashMap();
        hashmap.put("q", query);
        hashmap.put("ln", language);
        // Country is left out of the request only when it is null.
        if (country != null)
            hashmap.put("country", country);
        response = PrayerService.sendRequest("azan", "3.0", "city/search", "GET", null, hashmap, null, 0L, false, false, false);
        arraylist = new ArrayList();
        try
        {
            // A reply that fails to parse as a JSON array is caught, and the result so far
            // (possibly an empty list) is still posted. Entries that the lookup returns as null
            // are skipped.
            JSONArray jsonarray = new JSONArray(response);
            for (int k = 0; k < jsonarray.length(); k++)
            {
                AlarmConfig alarmconfig = citylookup.parse(jsonarray.getJSONObject(k));
                if (alarmconfig != null)
                    arraylist.add(alarmconfig);
            }

        }
        catch (Exception exception2) {
            exception2.printStackTrace();
        }
        // Written from this worker thread and read on the main thread when the handler builds the
        // adapter.
        handler.fragment.results = arraylist;

        // Tag the result with the request id so stale searches are ignored
        Message message1 = new Message();
        message1.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("pid", requestId);
        message1.obj = bundle;
        handler.fragment.resultHandler.sendMessage(message1);
    }
}
