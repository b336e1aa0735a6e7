/*
 * Answers two backend paths with JSON built by hand from a fixed city table, which the static
 * block parses once into City records. Each record gets its calculation method at that point,
 * chosen from the country code and whether the latitude is beyond 45 degrees north or south.
 * "city/search" matches either by folded text or by distance, and returns at most 20 cities.
 * "times" first resolves one city, from an authority city id or as the nearest to lat/lon, then
 * computes one entry per day with PrayerTimes. Any other path gives null.
 */
package backend;

import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import v4.CalcMethod;

/**
 * The azan service: city/search (by name, or nearest first by lat/lon, optionally only cities of
 * one authority) over the city list below, and times (days of prayer times for an authority city
 * id, or for the city nearest to lat/lon), computed with the app's own calculator and the method
 * the app's catalogue gives the city's country.
 */
public final class AzanEndpoint implements BackendServer.Endpoint {

    /** id|name|country|country code|admin area|lat|lon|time zone */
    static final String[] CITIES = {
            "1001|Istanbul|Turkey|TR|Istanbul|41.0082|28.9784|Europe/Istanbul",
            "1002|Ankara|Turkey|TR|Ankara|39.9334|32.8597|Europe/Istanbul",
            "1003|Izmir|Turkey|TR|Izmir|38.4237|27.1428|Europe/Istanbul",
            "1004|Bursa|Turkey|TR|Bursa|40.1885|29.0610|Europe/Istanbul",
            "1005|Konya|Turkey|TR|Konya|37.8746|32.4932|Europe/Istanbul",
            "1006|Trabzon|Turkey|TR|Trabzon|41.0027|39.7168|Europe/Istanbul",
            "1007|Antalya|Turkey|TR|Antalya|36.8969|30.7133|Europe/Istanbul",
            "1101|Berlin|Germany|DE|Berlin|52.5200|13.4050|Europe/Berlin",
            "1102|Cologne|Germany|DE|North Rhine-Westphalia|50.9375|6.9603|Europe/Berlin",
            "1103|Munich|Germany|DE|Bavaria|48.1351|11.5820|Europe/Berlin",
            "1201|London|United Kingdom|GB|England|51.5074|-0.1278|Europe/London",
            "1202|Birmingham|United Kingdom|GB|England|52.4862|-1.8904|Europe/London",
            "1301|Paris|France|FR|Ile-de-France|48.8566|2.3522|Europe/Paris",
            "1401|Amsterdam|Netherlands|NL|North Holland|52.3676|4.9041|Europe/Amsterdam",
            "1501|Stockholm|Sweden|SE|Stockholm|59.3293|18.0686|Europe/Stockholm",
            "1502|Oslo|Norway|NO|Oslo|59.9139|10.7522|Europe/Oslo",
            "1503|Reykjavik|Iceland|IS|Capital Region|64.1466|-21.9426|Atlantic/Reykjavik",
            "1601|Sarajevo|Bosnia and Herzegovina|BA|Sarajevo Canton|43.8563|18.4131|Europe/Sarajevo",
            "1602|Moscow|Russia|RU|Moscow|55.7558|37.6173|Europe/Moscow",
            "1603|Baku|Azerbaijan|AZ|Baku|40.4093|49.8671|Asia/Baku",
            "2001|Mecca|Saudi Arabia|SA|Makkah|21.3891|39.8579|Asia/Riyadh",
            "2002|Medina|Saudi Arabia|SA|Madinah|24.5247|39.5692|Asia/Riyadh",
            "2003|Riyadh|Saudi Arabia|SA|Riyadh|24.7136|46.6753|Asia/Riyadh",
            "2101|Cairo|Egypt|EG|Cairo|30.0444|31.2357|Africa/Cairo",
            "2102|Amman|Jordan|JO|Amman|31.9454|35.9284|Asia/Amman",
            "2201|Dubai|United Arab Emirates|AE|Dubai|25.2048|55.2708|Asia/Dubai",
            "2202|Doha|Qatar|QA|Doha|25.2854|51.5310|Asia/Qatar",
            "2301|Tehran|Iran|IR|Tehran|35.6892|51.3890|Asia/Tehran",
            "2401|Karachi|Pakistan|PK|Sindh|24.8607|67.0011|Asia/Karachi",
            "2402|Lahore|Pakistan|PK|Punjab|31.5204|74.3587|Asia/Karachi",
            "2403|Delhi|India|IN|Delhi|28.6139|77.2090|Asia/Kolkata",
            "2404|Dhaka|Bangladesh|BD|Dhaka|23.8103|90.4125|Asia/Dhaka",
            "2501|Jakarta|Indonesia|ID|Jakarta|-6.2088|106.8456|Asia/Jakarta",
            "2502|Kuala Lumpur|Malaysia|MY|Kuala Lumpur|3.1390|101.6869|Asia/Kuala_Lumpur",
            "2503|Singapore|Singapore|SG|Singapore|1.3521|103.8198|Asia/Singapore",
            "2601|Casablanca|Morocco|MA|Casablanca-Settat|33.5731|-7.5898|Africa/Casablanca",
            "2602|Algiers|Algeria|DZ|Algiers|36.7538|3.0588|Africa/Algiers",
            "2603|Tunis|Tunisia|TN|Tunis|36.8065|10.1815|Africa/Tunis",
            "2701|New York|United States|US|New York|40.7128|-74.0060|America/New_York",
            "2702|Chicago|United States|US|Illinois|41.8781|-87.6298|America/Chicago",
            "2703|Los Angeles|United States|US|California|34.0522|-118.2437|America/Los_Angeles",
            "2704|Toronto|Canada|CA|Ontario|43.6532|-79.3832|America/Toronto",
            "2801|Sydney|Australia|AU|New South Wales|-33.8688|151.2093|Australia/Sydney",
            "2802|Cape Town|South Africa|ZA|Western Cape|-33.9249|18.4241|Africa/Johannesburg",
    };

    /**
     * One parsed row of CITIES; every field is set in the static block, and method is never null
     * after that.
     */
    static final class City {
        int id;
        String name, country, code, admin, zone;
        double lat, lon;
        CalcMethod method;

        /** The authority the city has times from (catalogue id), or -1. */
        int authority() {
            // Only a displayId of 0 or above 15 counts as an authority; for example, displayId 3
            // gives -1 and displayId 20 gives 20, and -1 excludes the city from lookups by
            // authorityCityId.
            return method.displayId == 0 || method.displayId > 15 ? method.displayId : -1;
        }
    }

    /**
     * Filled only by the static block, in CITIES order; that order settles ties in the stable
     * sorts below.
     */
    static final List<City> cities = new ArrayList<>();

    static {
        for (String line : CITIES) {
            // The pipe is escaped because split takes a regex; a row with fewer than eight fields
            // would throw here and fail class initialisation.
            String[] f = line.split("\\|");
            City c = new City();
            c.id = Integer.parseInt(f[0]);
            c.name = f[1];
            c.country = f[2];
            c.code = f[3];
            c.admin = f[4];
            c.lat = Double.parseDouble(f[5]);
            c.lon = Double.parseDouble(f[6]);
            c.zone = f[7];
            // The flag is true beyond 45 degrees: Berlin at 52.52 gives true, while Istanbul at
            // 41.0 gives false.
            c.method = new CalculationMethods(c.lat > 45 || c.lat < -45).forCountry(0, c.code);
            cities.add(c);
        }
    }

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) {
        // Paths are compared exactly and the HTTP method is not checked, so a GET or a POST is
        // served the same.
        if (request.path.equals("city/search"))
            return BackendServer.Reply.json(search(request));
        if (request.path.equals("times")) {
            City city = null;
            // Every city is scanned and the last match wins; ids are unique in the table, so at
            // most one matches. A city without an authority, or an id that is not numeric, leaves
            // city null and gives 404.
            if (request.query.containsKey("authorityCityId")) {
                for (City c : cities)
                    if (String.valueOf(c.id).equals(request.query.get("authorityCityId")) && c.authority() >= 0)
                        city = c;
            } else if (request.query.containsKey("lat")) {
                // Takes the closest city; lon must also be present or parseDouble(null) throws,
                // and an authority filter that matches no city gives 404.
                city = nearest(request).isEmpty() ? null : nearest(request).get(0);
            }
            if (city == null)
                return BackendServer.Reply.error(404, "City not found");
            return BackendServer.Reply.json(times(city, request));
        }
        return null;
    }

    /**
     * Returns a new list on each call, filtered by authority when given and sorted by great-circle
     * distance, nearest first. The filter compares against the string form of authority(), so
     * authority=-1 selects the cities that have none.
     */
    static List<City> nearest(BackendServer.Request request) {
        double lat = Double.parseDouble(request.query.get("lat")), lon = Double.parseDouble(request.query.get("lon"));
        String authority = request.query.get("authority");
        List<City> list = new ArrayList<>();
        for (City c : cities)
            if (authority == null || String.valueOf(c.authority()).equals(authority))
                list.add(c);
        list.sort(Comparator.comparingDouble(c -> distance(lat, lon, c.lat, c.lon)));
        return list;
    }

    /**
     * Distance mode needs both lat and lon; otherwise the text query is used, and a missing or
     * blank q folds to "" and gives an empty array.
     */
    static String search(BackendServer.Request request) {
        List<City> found;
        if (request.query.containsKey("lat") && request.query.containsKey("lon")) {
            found = nearest(request);
        } else {
            String q = fold(request.query.get("q"));
            String country = request.query.get("country");
            found = new ArrayList<>();
            // The name and the admin area match anywhere in the text, but the country must match
            // from the start: "ger" finds the German cities.
            if (!q.isEmpty())
                for (City c : cities)
                    if (fold(c.name).contains(q) || fold(c.admin).contains(q) || fold(c.country).startsWith(q))
                        found.add(c);
            // names that start with the query first, then the asking device's country, then by name
            found.sort(Comparator.comparing((City c) -> !fold(c.name).startsWith(q))
                    .thenComparing(c -> !c.code.equalsIgnoreCase(country)).thenComparing(c -> c.name));
        }
        // JSON is assembled by hand, so each string value must pass through quote().
        StringBuilder json = new StringBuilder("[");
        // Caps the answer at 20 entries; the table has fewer, so this only matters if it grows.
        for (int i = 0; i < found.size() && i < 20; i++) {
            City c = found.get(i);
            // subAdmin is always an empty string.
            json.append(i > 0 ? "," : "").append("{\"id\":").append(c.id).append(",\"name\":").append(quote(c.name))
                    .append(",\"country\":").append(quote(c.country)).append(",\"countryCode\":").append(quote(c.code))
                    .append(",\"admin\":").append(quote(c.admin)).append(",\"subAdmin\":\"\",\"lat\":").append(c.lat)
                    .append(",\"lon\":").append(c.lon).append(",\"timeZone\":").append(quote(c.zone)).append(",\"authorities\":[");
            // The array holds one entry pairing the authority with the city's own id, which
            // "times" accepts as authorityCityId; a city without an authority gets [].
            if (c.authority() >= 0)
                json.append("{\"type\":").append(c.authority()).append(",\"id\":").append(c.id).append("}");
            json.append("]}");
        }
        return json.append("]").toString();
    }

    /** days (default 30) from date (yyyy-MM-dd, default today at the city), as the city's clock shows them. */
    static String times(City city, BackendServer.Request request) {
        // The date must be ISO yyyy-MM-dd or LocalDate.parse throws; the default is today in the
        // city's own zone, not the server's.
        LocalDate day = request.query.containsKey("date") ? LocalDate.parse(request.query.get("date")) : LocalDate.now(ZoneId.of(city.zone));
        // A count of zero or less skips the loop and yields an empty days array.
        int count = request.query.containsKey("days") ? Integer.parseInt(request.query.get("days")) : 30;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        StringBuilder json = new StringBuilder("{\"city\":").append(quote(city.name)).append(",\"days\":[");
        for (int i = 0; i < count; i++, day = day.plusDays(1)) {
            // clear() drops the current time's fields, so the instant is exactly 12:00:00.000 of
            // that day in the default zone.
            Calendar noon = Calendar.getInstance();
            noon.clear();
            noon.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), 12, 0);
            UpdateTimes t = PrayerTimes.computePrayerDay(noon.getTime(), city.method, city.lat, city.lon, 0, TimeZone.getTimeZone(city.zone));
            // Matched to names by position: lastLocation is written as fajr, lastCity as sunrise,
            // and so on, so the two arrays must stay the same length and in the same order.
            Date[] values = {t.lastLocation, t.lastCity, t.lastMethod, t.lastDistance, t.lastPrefs, t.lastAlarm, t.lastWidget};
            String[] names = {"fajr", "sunrise", "dhuhr", "asr", "magrib", "isha", "qiblahTime"};
            // The day key always carries midnight as its time, whatever the times below.
            json.append(i > 0 ? "," : "").append("{\"date\":\"").append(day).append("T00:00:00\"");
            for (int k = 0; k < names.length; k++)
                json.append(",\"").append(names[k]).append("\":\"").append(format.format(values[k])).append('"');
            json.append('}');
        }
        return json.append("]}").toString();
    }

    /**
     * Haversine distance in kilometres on a sphere of radius 6371; Istanbul to Ankara comes to
     * about 350.
     */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** lower case without accents and dotted/dotless i, so "İstanbul" finds "Istanbul". */
    static String fold(String s) {
        // A null field or query folds to the empty string, so contains("") in search never
        // receives null.
        if (s == null)
            return "";
        return Normalizer.normalize(s.replace('ı', 'i').replace('İ', 'I'), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    static String quote(String s) {
        // The backslash is escaped before the quote so that the backslashes added for quotes are
        // not doubled; only these two characters are escaped.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
