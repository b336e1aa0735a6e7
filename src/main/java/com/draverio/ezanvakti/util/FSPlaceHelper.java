/*
 * Finds nearby places in three fixed Foursquare venue categories around a coordinate and returns
 * them sorted nearest first, each with a distance filled in. Each public getter delegates to a
 * recursive worker. The worker either reuses a JSON response cached in the app cache directory,
 * when the stored fetch point lies within half the requested radius, or calls the venues search
 * endpoint. The response passes through parseResponse and then sortByDistance. Server responses
 * are written back to the cache file, and the fetch point is saved in the "CACHE" shared
 * preferences; each category has its own file and pair of keys.
 */
package com.draverio.ezanvakti.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.draverio.ezanvakti.util.models.Cami;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FSPlaceHelper {
    /**
     * Sent as query parameters on every venues search request that requestFSserver builds.
     */
    static String CLIENT_ID = "YOUR_FOURSQUARE_CLIENT_ID";
    static String CLIENT_SECRET = "YOUR_FOURSQUARE_CLIENT_SECRET";

    /**
     * Category ids passed as categoryId; each worker method uses exactly one of them.
     */
    static String CAMI_CATEGORY = "4bf58dd8d48988d138941735";
    static String HALAL_CATEGORY = "52e81612bcbc57f1066b79ff";
    static String TURBE_CATEGORY = "4eb1d80a4b900d56c88a45ff";


    /**
     * Orders places by ascending getMesafe and returns 0 for equal distances; sortByDistance
     * applies it after filling in every distance.
     */
    public static Comparator<Cami> mesafeComperator = new Comparator<Cami>() {
        @Override
        public int compare(Cami lhs, Cami rhs) {
            return lhs.getMesafe() < rhs.getMesafe() ? -1 : lhs.getMesafe() > rhs.getMesafe() ? 1 : 0;
        }
    };


    /**
     * The starting radius is compared with distanceTo's meters and sent to the server as the
     * search radius, and the worker may widen it; isKm chooses whether stored distances come from
     * distanceTo or from distanceToMil.
     */
    public static ArrayList<Cami> getCamiList(Context c, int distance, double lat, double lon, boolean isKm) {
        return getCamiListInternal(c, distance, lat, lon, isKm);
    }


    private static ArrayList<Cami> getCamiListInternal(Context c, int distance, double lat, double lon, boolean isKm) {
        ArrayList<Cami> list = new ArrayList<>();
        String result = null;
        String fileName = "camiler.json";

        SharedPreferences prefs = c.getSharedPreferences("CACHE", Context.MODE_PRIVATE);
        File f = new File(c.getCacheDir() + "/" + fileName);
        // Both values default to 0 when nothing has been stored, so the first lookup measures from
        // latitude 0, longitude 0, which is normally far enough away to force a server request.
        float oncekiLat = prefs.getFloat("camiLat", 0);
        float oncekiLon = prefs.getFloat("camiLon", 0);

        LatLng oncekiPoz = new LatLng(oncekiLat, oncekiLon);
        LatLng simdikiPoz = new LatLng(lat, lon);
        boolean isServer = false;


        // Reusing the cache needs both a stored point within half the radius and the file on disk;
        // distance / 2 is integer division, so radii of 1000 and 1001 both allow reuse within 500
        // m.
        if (FSPlaceHelper.distanceTo(oncekiPoz, simdikiPoz) < (distance / 2) && f.exists()) {
            result = getData(c, fileName);
        } else {
            result = requestFSserver(CAMI_CATEGORY, lat, lon, distance);
            isServer = true;
        }

        // A failed request yields the string "0" and an unreadable cache yields null; both parse
        // to an empty list.
        list = parseResponse(result);

        // Doubles the radius while nothing is found and the radius is below 10000: from 1000 the
        // calls go 2000, 4000, 8000, 16000, and the call at 16000 returns whatever it gets. The
        // check does not require a server fetch, so an empty cached answer also triggers a wider
        // search.
        if (list.size() < 1 && distance < 10000) {//eger liste bos ise menzila girmediyse

            return getCamiListInternal(c, distance * 2, lat, lon, isKm);
        } else {
            //sadece sunucudan data cekme islemi yapilacaksa (cihazdan data cekilmiyorsa) cachele.
            if (isServer && !"0".equals(result)) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putFloat("camiLat", (float) lat);
                ed.putFloat("camiLon", (float) lon);
                ed.apply();

                saveData(c, result, fileName);
            }

            // Distances are measured from the current position, not from the cached fetch point.
            return sortByDistance(new LatLng(lat, lon), list, isKm);
        }


    }

    public static ArrayList getHalalList(Context c, int distance, double lat, double lon, boolean isKm) {
        return getHalalListInternal(c, distance, lat, lon, isKm);
    }

    private static ArrayList getHalalListInternal(Context c, int distance, double lat, double lon, boolean isKm) {

        ArrayList<Cami> list = new ArrayList<>();
        String result = null;
        String fileName = "restourants.json";

        SharedPreferences prefs = c.getSharedPreferences("CACHE", Context.MODE_PRIVATE);
        File f = new File(c.getCacheDir() + "/" + fileName);
        float oncekiLat = prefs.getFloat("halalLat", 0);
        float oncekiLon = prefs.getFloat("halalLon", 0);

        LatLng oncekiPoz = new LatLng(oncekiLat, oncekiLon);
        LatLng simdikiPoz = new LatLng(lat, lon);
        boolean isServer = false;


        if (FSPlaceHelper.distanceTo(oncekiPoz, simdikiPoz) < (distance / 2) && f.exists()) {
            result = getData(c, fileName);
        } else {
            result = requestFSserver(HALAL_CATEGORY, lat, lon, distance);
            isServer = true;
        }

        list = parseResponse(result);


        // Unlike getCamiListInternal, the radius is widened only after a server fetch, so an empty
        // answer read from the cache is returned as is.
        if (list.size() < 1 && distance < 10000 && isServer) {//eger liste bos ise menzila girmediyse

            return getHalalListInternal(c, distance * 2, lat, lon, isKm);
        } else {
            //sadece sunucudan data cekme islemi yapilacaksa (cihazdan data cekilmiyorsa) cachele.
            if (isServer && !"0".equals(result)) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putFloat("halalLat", (float) lat);
                ed.putFloat("halalLon", (float) lon);
                ed.apply();

                saveData(c, result, fileName);
            }

            return sortByDistance(new LatLng(lat, lon), list, isKm);
        }


    }

    public static ArrayList getTurbeList(Context c, int distance, double lat, double lon, boolean isKm) {
        return getTurbeListInternal(c, distance, lat, lon, isKm);
    }

    private static ArrayList getTurbeListInternal(Context c, int distance, double lat, double lon, boolean isKm) {

        ArrayList<Cami> list = new ArrayList<>();
        String result = null;
        String fileName = "turbe.json";

        SharedPreferences prefs = c.getSharedPreferences("CACHE", Context.MODE_PRIVATE);
        File f = new File(c.getCacheDir() + "/" + fileName);
        float oncekiLat = prefs.getFloat("turbeLat", 0);
        float oncekiLon = prefs.getFloat("turbeLon", 0);

        LatLng oncekiPoz = new LatLng(oncekiLat, oncekiLon);
        LatLng simdikiPoz = new LatLng(lat, lon);
        boolean isServer = false;


        if (FSPlaceHelper.distanceTo(oncekiPoz, simdikiPoz) < (distance / 2) && f.exists()) {
            result = getData(c, fileName);
        } else {
            result = requestFSserver(TURBE_CATEGORY, lat, lon, distance);
            isServer = true;
        }

        list = parseResponse(result);


        // As in getHalalListInternal, an empty cached answer is returned without widening the
        // radius.
        if (list.size() < 1 && distance < 10000 && isServer) {//eger liste bos ise menzila girmediyse

            return getTurbeListInternal(c, distance * 2, lat, lon, isKm);
        } else {
            //sadece sunucudan data cekme islemi yapilacaksa (cihazdan data cekilmiyorsa) cachele.
            if (isServer && !"0".equals(result)) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putFloat("turbeLat", (float) lat);
                ed.putFloat("turbeLon", (float) lon);
                ed.apply();

                saveData(c, result, fileName);
            }

            return sortByDistance(new LatLng(lat, lon), list, isKm);
        }


    }


    private static String requestFSserver(String cat, double lat, double lon, int radius) {
        // Builds the query from the credentials, the coordinate as "lat,lon" in Java's default
        // double formatting, the radius, a fixed API version value and one category id.
        String url = "https://api.foursquare.com/v2/venues/search?client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET + "&ll=" + lat + "," + lon + "&radius=" + radius + "&v=20160511&categoryId=" + cat;

        return submitToServer(url);
    }

    private static ArrayList<Cami> parseResponse(String content) {
        ArrayList<Cami> items = new ArrayList<>();

        try {
            // Any exception during parsing, including on the "0" marker or on null from getData,
            // lands in the outer catch, which returns the items collected up to that point.
            JSONObject mainObj = new JSONObject(content);

            int code = mainObj.getJSONObject("meta").getInt("code");

            // Any meta code other than 200 yields an empty list.
            if (code != 200) return items;


            JSONArray venues = mainObj.getJSONObject("response").getJSONArray("venues");

            for (int i = 0; i < venues.length(); i++) {
                // Each venue is parsed on its own; one lacking id, name, location,
                // formattedAddress, lat or lng is skipped and the rest are kept.
                try {
                JSONObject obj = venues.getJSONObject(i);
                Cami yer = new Cami();

                yer.fsid = obj.getString("id");
                yer.setIsim(obj.getString("name"));

                JSONObject adr = obj.getJSONObject("location");

                yer.setAdres(adr.getString("formattedAddress"));
                yer.setLat(adr.getDouble("lat"));
                yer.setLon(adr.getDouble("lng"));

                items.add(yer);
                } catch (Exception ex) {
                }
            }


        } catch (Exception ex) {
        }

        return items;
    }

    private static ArrayList<Cami> sortByDistance(LatLng l, ArrayList<Cami> camiler, boolean isKm) {
        // Overwrites each item's distance in place, then sorts and returns the same list object.
        for (int i = 0; i < camiler.size(); i++) {
            if (isKm)
                camiler.get(i).setMesafe(distanceTo(new LatLng(camiler.get(i).getLat(), camiler.get(i).getLon()), l));
            else {
                camiler.get(i).setMesafe(distanceToMil(new LatLng(camiler.get(i).getLat(), camiler.get(i).getLon()), l));
            }
        }
        Collections.sort(camiler, mesafeComperator);
        return camiler;

    }


    /**
     * Uses the spherical law of cosines on a 6371 km sphere and returns meters. Example: two
     * points one degree of latitude apart on the same meridian give acos(cos 1°) = 0.017453 rad,
     * times 6371 is about 111.19 km, returned as about 111195. Swapping the arguments gives the
     * same result.
     */
    public static double distanceTo(LatLng camiPos, LatLng mPos) {
        int EARTH_RADIUS_KM = 6371;

        double lat1Rad = Math.toRadians(mPos.latitude);
        double lat2Rad = Math.toRadians(camiPos.latitude);
        double deltaLonRad = Math.toRadians(camiPos.longitude - mPos.longitude);

        double dist = (Math.acos(Math.sin(lat1Rad) * Math.sin(lat2Rad) + Math.cos(lat1Rad) * Math.cos(lat2Rad) * Math.cos(deltaLonRad)) * EARTH_RADIUS_KM);
        return dist * 1000;
    }


    /**
     * Scales the meter value by 0.62137, so 1000 m becomes 621.37, a value in thousandths of a
     * mile.
     */
    public static double distanceToMil(LatLng camiPos, LatLng mPos) {
        return distanceTo(camiPos, mPos) * 0.62137;
    }

    /**
     * Returns the body with lines joined by "\n" and trimmed, or "0" when the URL is malformed or
     * the connection cannot be opened. A read error partway through is logged and the partial body
     * is returned.
     */
    private static String submitToServer(String url) {
        String toReturn = "0";
        try {

            // Only spaces are percent-encoded; every other character is passed through unchanged.
            String URL1 = url.replace(" ", "%20");

            URL u = new URL(URL1);

            BufferedReader in = new BufferedReader(new InputStreamReader(u.openStream()));

            StringBuilder sb = new StringBuilder();

            try {
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            toReturn = sb.toString().trim();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }


    private static void saveData(Context context, String mJsonResponse, String fileName) {
        try {
            // Overwrites any earlier file of the same name in the cache directory; write errors
            // are only logged.
            FileWriter file = new FileWriter(context.getCacheDir() + "/" + fileName);

            file.write(mJsonResponse);
            file.flush();
            file.close();
        } catch (IOException e) {
            Log.e("TAG", "Error in Writing: " + e.getLocalizedMessage());
        }
    }

    /**
     * Reads the file with a single read whose size comes from available(), then decodes it with
     * the platform default charset; any IOException returns null.
     */
    private static String getData(Context context, String fileName) {
        String s = null;
        try {
            File f = new File(context.getCacheDir() + "/" + fileName);

            FileInputStream is = new FileInputStream(f);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            s = new String(buffer);
        } catch (IOException e) {
            Log.e("TAG", "Error in Reading: " + e.getLocalizedMessage());
            return null;
        }
        return s;
    }
}
