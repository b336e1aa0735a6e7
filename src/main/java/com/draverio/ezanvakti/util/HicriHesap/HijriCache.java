/*
 * Downloads the list of Hijri month starts, turns each JSON object into a HijriEntry, sorts them
 * newest first and writes them as JSON to hijri.json in app storage. loadAsync runs rebuildCache
 * on the thread pool through LoadTask, whose onPostExecute reports success or failure to an
 * optional callback. saveToFile also records the first and last entry dates in the HICRIGUNLER
 * preferences, which after the sort are the newest and the oldest month starts.
 */
package com.draverio.ezanvakti.util.HicriHesap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.landebex.LoadCallback;
import app.landebex.DateUtils;
import app.landebex.PrayerService;

public class HijriCache {


    public static void loadAsync(Context context, LoadCallback callback) {
        new LoadTask(context, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Orders by descending date: if lhs is January and rhs February, Long.compare(Feb, Jan) is
     * positive, so lhs sorts after rhs.
     */
    static public Comparator<HijriEntry> dateComparator = (lhs, rhs) -> compareDates(lhs, rhs);

    public static int compareDates(HijriEntry lhs, HijriEntry rhs){
        return Long.compare(rhs.date.getTime(), lhs.date.getTime());//descending
    }

    public static class LoadTask extends  AsyncTask<Object,Integer,String>
    {
        /**
         * Starts as failure so that an exception inside rebuildCache, which is swallowed, still
         * ends in onFailure.
         */
        public boolean hata = true;

        public final LoadCallback onFinish;
        public Context context;

        public LoadTask(Context _context, LoadCallback _onFinish) {
            onFinish = _onFinish;
            context = _context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        public String doInBackground(Object... params)
        {
            try{
                hata = !rebuildCache(context);
            } catch (Exception ex) {

            }
            return null;
        }


        @Override
        public void onProgressUpdate(Integer... values) {

        }

        @Override
        public void onPostExecute(String result)
        {
            // A null callback, as refreshData passes, makes the result a no-op.
            if(onFinish != null){
                if(hata) onFinish.onFailure();
                else onFinish.onSuccess();
            }
        }

    }

    public static Boolean saveToFile(ArrayList<HijriEntry> ntry, Context context)
    {

        // An empty list writes nothing and counts as failure, so an empty server array ends in
        // onFailure.
        if(ntry == null || ntry.isEmpty())
            return false;

        try {
            SharedPreferences pref = context.getSharedPreferences("HICRIGUNLER",Context.MODE_PRIVATE);
            pref.edit().putString("ilkhicriay",DateUtils.formatDateTime(ntry.get(0).date)).apply();
            pref.edit().putString("sonhicriay",DateUtils.formatDateTime(ntry.get(ntry.size() - 1).date)).apply();
        } catch (Exception e) { }
        File file = new File(context.getFilesDir() + "/hijri.json");

        // The old file is deleted before writing, so a failed write leaves no cache file.
        if (file.exists())
            file.delete();

        Gson gson = new Gson();
        String toJson = gson.toJson(ntry);

        try (FileWriter writer = new FileWriter(file)) {
            writer.write(toJson);
            writer.flush();
        } catch (IOException e) {	return false;	}

        return true;
    }

    public static boolean rebuildCache(Context context) {

        ArrayList<HijriEntry> es = new ArrayList<HijriEntry>();

        String url = "content";
        String method = "hijri/months";
        String sonuc = PrayerService.fetchJson(url, method, false);
        boolean tamam = false;

        try {

            // Any parse error, including a missing key in a single object, aborts the whole
            // rebuild before anything is saved.
            JSONArray arr = new JSONArray(sonuc);
            for (int cx = 0; cx < arr.length(); cx++) {
                JSONObject jsonObject = arr.getJSONObject(cx);
                HijriEntry hijriEntry = new HijriEntry();
                hijriEntry.date = DateUtils.parseDateTimeOrIso(jsonObject.getString("gregorianDate"));
                hijriEntry.year = jsonObject.getInt("year");
                hijriEntry.month = jsonObject.getInt("month");
                es.add(hijriEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        Collections.sort(es, dateComparator);



        tamam = saveToFile(es, context);
        return tamam;
    }


}
