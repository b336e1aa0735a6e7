/*
 * Static helpers that call the app's web service, cache weather and nearby-place results, and
 * share content. sendRequest is the one HTTP path: it builds and signs the URL, retries once
 * through the alternate host after an SSL failure and once with the server's clock after an auth
 * or clock error, and returns the body or a string starting with -99. The weather, mosque and
 * restaurant lookups each compare the current position and time with values stored under the
 * "CACHE" preferences and either reuse a JSON file in the cache directory or fetch and rewrite it.
 * Mosque and restaurant replies become Cami lists, sorted by distance through sortByDistance. The
 * share helpers render text to a JPEG or pass a file to a share chooser through the app's
 * FileProvider.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import app.io.StringUtils2;

import app.auth.ApiKeyProvider;

import app.quran2.TajweedColorizer;

import model.TajweedOptions;

import fonts.FontLoader;

import app.util5.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.maps.model.LatLng;
import com.draverio.ezanvakti.util.models.Cami;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PrayerService {
    /**
     * Single comparator shared by every sortByDistance call, which hands it to Collections.sort
     * after each entry's distance has been set.
     */
    public static final DistanceComparator instance = new DistanceComparator();

    /**
     * Reads line by line with the platform default charset and joins the lines with no separator,
     * so line breaks are dropped; the stream is closed once its end is reached, and an IOException
     * from reading goes to the caller.
     */
    public static String readStream(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        for (String line; (line = br.readLine()) != null; ) {
            sb.append(line);
        }
        is.close();
        return sb.toString();
    }

    // great-circle distance by the spherical law of cosines
    public static double distanceMeters(LatLng latlngA, LatLng latlngB) {
        // The radius is in kilometres and the result is scaled by 1000, so the value is in metres:
        // two points one degree of latitude apart on one meridian give acos(cos 1°) = 0.01745 rad,
        // about 111,195 m, and identical points give 0.
        double earthRadius = 6371;
        double lngDiff = Math.toRadians(latlngA.longitude - latlngB.longitude);
        double a = Math.sin(Math.toRadians(latlngA.latitude)) * Math.sin(Math.toRadians(latlngB.latitude)) + Math.cos(Math.toRadians(latlngA.latitude)) * Math.cos(Math.toRadians(latlngB.latitude)) * Math.cos(lngDiff);
        double distance = Math.acos(a) * 1000 * earthRadius;
        return distance;
    }

    /**
     * Converts the eleven numeric fields in place and returns the same object; with celcius true
     * it is returned untouched. getWeather stores temperatures in all of these fields, so
     * latitude, longitude and the angle fields hold daily maxima and minima here, not coordinates.
     */
    public static LocationData withFahrenheit(LocationData d, boolean celcius) {
        if (celcius) return d;
        d.fajrAngle = celsiusToFahrenheit(d.fajrAngle);
        d.timezone = celsiusToFahrenheit(d.timezone);
        d.elevation = celsiusToFahrenheit(d.elevation);
        d.asrFactor = celsiusToFahrenheit(d.asrFactor);
        d.latitude = celsiusToFahrenheit(d.latitude);
        d.longitude = celsiusToFahrenheit(d.longitude);
        d.dhuhrOffset = celsiusToFahrenheit(d.dhuhrOffset);
        d.maghribAngle = celsiusToFahrenheit(d.maghribAngle);
        d.ishaAngle = celsiusToFahrenheit(d.ishaAngle);
        d.sunriseAngle = celsiusToFahrenheit(d.sunriseAngle);
        d.midnightOffset = celsiusToFahrenheit(d.midnightOffset);
        return d;
    }

    /**
     * Renders the header and content into an off-screen view, saves it as a JPEG in the cache
     * directory and opens a share chooser for it. screenName 2 adds an orange-tinted image above
     * the text, with itemNum used as its drawable resource id.
     */
    public static void shareAsImage(int screenName, int itemNum, Context context, String header, String content) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View details = inflater.inflate(R.layout.share_image_layout, null);
        LinearLayout detailContainer = (LinearLayout) details.findViewById(R.id.share_details);
        // Splits on runs of CR and LF, so blank lines produce no views.
        String contents[] = content.split("[\\r\\n]+");
        // Insertion position in the container; each new view goes at this index and then it
        // advances, so the added views keep their order and sit ahead of any children the layout
        // already holds.
        int containerIndex = 0;
        if (screenName == 2) {
            ImageView imgDetail = new ImageView(context);
            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120);
            imgDetail.setLayoutParams(imgParam);
            imgDetail.setAdjustViewBounds(true);
            imgDetail.setColorFilter(context.getResources().getColor(R.color.Orange));
            imgDetail.setImageResource(itemNum);
            detailContainer.addView(imgDetail, containerIndex);
            containerIndex++;
        }
        LinearLayout.LayoutParams containerChildParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int index = 0;
        boolean insertSpace = false;
        while (index < contents.length) {
            String detail = contents[index];
            TextView textDetail = new TextView(context);
            textDetail.setLayoutParams(containerChildParams);
            textDetail.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // The size depends on the length of the whole content, not of this line: under 300
            // characters gives 50 px, otherwise 40 px.
            textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.length() < 300 ? 50 : 40);
            textDetail.setTextColor(Color.parseColor("#795B1B"));
            boolean arabic = false;
            // One character from the Arabic Unicode block is enough to render the whole line as
            // Quran text at 70 px with tajweed colouring; the scan stops at the first such
            // character.
            for (char c : detail.toCharArray()) {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
                if (block == Character.UnicodeBlock.ARABIC) {
                    textDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, 70);
                    Typeface font = FontLoader.getFont(R.font.quran_default, context);
                    textDetail.setTypeface(font);
                    TajweedOptions options = new TajweedOptions();
                    Spannable coloredSpannable = TajweedColorizer.createColoredText(detail, options, Color.parseColor("#795B1B"));
                    textDetail.setText(coloredSpannable);
                    insertSpace = true;
                    arabic = true;
                    break;
                }
            }
            if (!arabic) {
                // the line after an Arabic line gets a top margin
                if (insertSpace) {
                    ((LinearLayout.LayoutParams) textDetail.getLayoutParams()).topMargin = 20;
                    insertSpace = false;
                }
                // Lines containing '<' are parsed as legacy-mode HTML; all other lines are set as
                // plain text.
                if (detail.contains("<")) {
                    Spanned html = Html.fromHtml(detail, Html.FROM_HTML_MODE_LEGACY);
                    textDetail.setText(html);
                } else {
                    textDetail.setText(detail);
                }
                textDetail.setTypeface(textDetail.getTypeface(), Typeface.NORMAL);
            }
            detailContainer.addView(textDetail, containerIndex);
            containerIndex++;
            index++;
        }
        TextView headerText = (TextView) details.findViewById(R.id.txt_title);
        headerText.setText(header);
        details.setDrawingCacheEnabled(true);
        // Measured at 1080 px wide with no height limit, then laid out to the measured height, so
        // the image height grows with the number of lines.
        int measureWidth = 1080;
        details.measure(View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        details.layout(0, 0, measureWidth, details.getMeasuredHeight());
        String directoryPath = context.getCacheDir().getPath();
        try {
            details.buildDrawingCache(true);
            boolean noCache = details.getDrawingCache() == null;
            // Copies the drawing cache into a new bitmap before the cache is disabled on the next
            // line.
            Bitmap bitmap = Bitmap.createBitmap(details.getDrawingCache());
            details.setDrawingCacheEnabled(false);
            File imageDirs = new File(directoryPath);
            if (!imageDirs.exists()) {
                imageDirs.mkdirs();
            }
            // Fixed file name, so each call overwrites the image from the previous one; JPEG
            // quality is 95.
            FileOutputStream fos = new FileOutputStream(directoryPath + "/ezanvaktipro.jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
            fos.flush();
            fos.close();
            if (noCache) {
                return;
            }
        } catch (Exception e) {
            // Any failure while drawing or writing shows a toast with the exception message and
            // returns without sharing; the toast call is wrapped on its own so an exception from
            // it is only printed.
            e.printStackTrace();
            try {
                Toast.makeText(context, "Error occured while creating image:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception es) {
                es.printStackTrace();
            }
            return;
        }
        Intent shareImage = new Intent(Intent.ACTION_SEND);
        String[] mimeType = new String[]{"image/*"};
        shareImage.setType("image/*");
        shareImage.putExtra(Intent.EXTRA_MIME_TYPES, mimeType);
        // Same path as the file written above, turned into a content URI through the app's
        // FileProvider authority.
        Uri uri = FileProvider.getUriForFile(context, "com.draverio.ezanvakti.provider", new File(StringUtils2.concat(directoryPath, "/ezanvaktipro.jpg")));
        // Grants read access on the URI to the system UI package before the chooser starts.
        context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareImage.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareImage, context.getString(R.string.share)));
    }


    /**
     * Returns current conditions and a five-day forecast packed into LocationData, or null when
     * both coordinates are zero, when a fetch is throttled, when the response is empty, or when
     * the forecast part cannot be read. Temperatures are Fahrenheit when celcius is false.
     */
    public static LocationData getWeather(double lat, double longi, boolean celcius, Context context) {
        if (lat != 0 || longi != 0) {
            SharedPreferences pref = context.getSharedPreferences("CACHE", Context.MODE_PRIVATE);
            String filePath = context.getCacheDir() + "/weather.json";
            File fileWeather = new File(filePath);
            // Every numeric field starts at 0 and every string at empty, so fields the parse below
            // does not fill keep these values.
            LocationData temperatureSymbol = new LocationData();
            temperatureSymbol.fajrAngle = 0d;
            temperatureSymbol.timezone = 0d;
            temperatureSymbol.elevation = 0d;
            temperatureSymbol.asrFactor = 0d;
            temperatureSymbol.latitude = 0d;
            temperatureSymbol.longitude = 0d;
            temperatureSymbol.dhuhrOffset = 0d;
            temperatureSymbol.maghribAngle = 0d;
            temperatureSymbol.ishaAngle = 0d;
            temperatureSymbol.sunriseAngle = 0d;
            temperatureSymbol.midnightOffset = 0d;
            temperatureSymbol.cityName = "";
            temperatureSymbol.countryName = "";
            temperatureSymbol.adminArea = "";
            temperatureSymbol.countryCode = "";
            temperatureSymbol.timeZoneId = "";
            // Time of the last stored response in epoch milliseconds; 0 when none was stored,
            // which makes the age check below fail and forces a fetch.
            long weatherLastUpdated = pref.getLong("weather", 0);
            long weatherLastRequested = pref.getLong("wlastreq", 0);
            // Position of the last stored response, kept as floats; the 0 defaults force a fetch
            // anywhere more than 0.1 degrees from 0,0.
            float lastlat1 = pref.getFloat("weatherLat", 0);
            float lastlon1 = pref.getFloat("weatherLon", 0);
            String response = null;
            long limit = new Date().getTime() - weatherLastUpdated;
            // the cached forecast is used for three hours near the same place
            if (Math.abs(limit) >= 10800000L || !fileWeather.exists() || Math.abs(lastlat1 - lat) >= 0.1f || Math.abs(lastlon1 - longi) >= 0.1f) {
                long lastRequestLimit = new Date().getTime() - weatherLastRequested;
                // Throttle: a fetch started less than 900 ms earlier makes this call return null;
                // the request time is recorded before sending, whatever the outcome.
                if (lastRequestLimit > 0 && lastRequestLimit < 900) {
                    return null;
                }
                pref.edit().putLong("wlastreq", new Date().getTime()).apply();
                HashMap<String, String> extraParams = new HashMap<>();
                extraParams.put("lat", lat + "");
                extraParams.put("lon", longi + "");
                // GET on the weather service's forecasts path with lat and lon as query
                // parameters; failures come back as strings starting with -99.
                response = sendRequest("weather", "3.0", "forecasts", "GET", null, extraParams, null, 0, false, false, false);
                // Only a usable reply updates the stored time and position and is written to
                // weather.json; a -99 reply is still parsed below and ends in a null return.
                if (!response.startsWith("-99") && !TextUtils.isEmpty(response)) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putLong("weather", new Date().getTime());
                    editor.putFloat("weatherLat", (float) lat);
                    editor.putFloat("weatherLon", (float) longi);
                    editor.apply();
                    try {
                        if (!TextUtils.isEmpty(response) && !response.equalsIgnoreCase("null") && !response.equals("-99")) {
                            FileWriter writer = new FileWriter(context.getCacheDir() + "/weather.json");
                            writer.write(response);
                            writer.flush();
                            writer.close();
                        }
                    } catch (IOException ex) {
                        ex.getLocalizedMessage();
                    }
                }
            } else {
                try {
                    FileInputStream fis = new FileInputStream(fileWeather);
                    // Reads the whole file with one read sized by available() and decodes it with
                    // the default charset; a read error leaves response null and the method
                    // returns null.
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    fis.close();
                    response = new String(buffer);
                } catch (IOException er) {
                }
            }
            if (!TextUtils.isEmpty(response)) {
                JSONObject dataObject = null;
                try {
                    // On a parse failure dataObject stays null, both blocks below throw, and the
                    // forecast block returns null.
                    dataObject = new JSONObject(response);
                } catch (Exception ex) {
                }
                ArrayList<MenuEntry> gunlukHava = new ArrayList<>();
                try {
                    // Each conditions entry becomes a MenuEntry with id = hour, order = temp
                    // truncated to an int by getInt, and name = symbol; the first entry's temp
                    // also goes into fajrAngle. A failure partway through keeps the entries
                    // already added.
                    JSONArray conditions = dataObject.getJSONArray("conditions");
                    for (int i = 0; i < conditions.length(); i++) {
                        JSONObject condition = conditions.getJSONObject(i);
                        if (i == 0) {
                            String symbol = condition.getString("symbol");
                            double temp = condition.getDouble("temp");
                            temperatureSymbol.fajrAngle = temp;
                        }
                        MenuEntry gunluk = new MenuEntry();
                        int h = condition.getInt("hour");
                        gunluk.id = h;
                        int et = condition.getInt("temp");
                        gunluk.order = et;
                        String sy = condition.getString("symbol");
                        gunluk.name = sy;
                        gunlukHava.add(gunluk);
                    }
                } catch (Exception ex) {
                }
                temperatureSymbol.entries = gunlukHava;
                try {
                    JSONArray forecasts = dataObject.getJSONArray("forecasts");
                    // Exactly five days are read; fewer than five entries throw and the method
                    // returns null. Each day's symbol, tempMax and tempMin fill one string and two
                    // numeric fields, from day 0 into cityName, timezone and elevation through day
                    // 4 into timeZoneId, sunriseAngle and midnightOffset.
                    for (int i = 0; i < 5; i++) {
                        JSONObject condition = forecasts.getJSONObject(i);
                        if (i == 0) {
                            temperatureSymbol.cityName = condition.getString("symbol");
                            temperatureSymbol.timezone = condition.getDouble("tempMax");
                            temperatureSymbol.elevation = condition.getDouble("tempMin");
                        } else if (i == 1) {
                            temperatureSymbol.countryName = condition.getString("symbol");
                            temperatureSymbol.asrFactor = condition.getDouble("tempMax");
                            temperatureSymbol.latitude = condition.getDouble("tempMin");
                        } else if (i == 2) {
                            temperatureSymbol.adminArea = condition.getString("symbol");
                            temperatureSymbol.longitude = condition.getDouble("tempMax");
                            temperatureSymbol.dhuhrOffset = condition.getDouble("tempMin");
                        } else if (i == 3) {
                            temperatureSymbol.countryCode = condition.getString("symbol");
                            temperatureSymbol.maghribAngle = condition.getDouble("tempMax");
                            temperatureSymbol.ishaAngle = condition.getDouble("tempMin");
                        } else {
                            temperatureSymbol.timeZoneId = condition.getString("symbol");
                            temperatureSymbol.sunriseAngle = condition.getDouble("tempMax");
                            temperatureSymbol.midnightOffset = condition.getDouble("tempMin");
                        }
                    }
                    // Converts only the eleven numeric fields; the hourly entries keep the values
                    // from the response.
                    temperatureSymbol = withFahrenheit(temperatureSymbol, celcius);
                } catch (Exception ex) {
                    return null;
                }
                return temperatureSymbol;
            }
        }
        return null;
    }

    /**
     * Multiplies by 1.8, truncates toward zero, then adds 32, so the result is always whole: 21.5
     * gives 38.7, then 38, then 70; -3.3 gives -5.94, then -5, then 27.
     */
    public static double celsiusToFahrenheit(double celcius) {
        double k = celcius * 1.8;
        k = (int) k;
        k += 32;
        return k;
    }


    /**
     * Returns the detail field of a JSON error body, else its title; a body that is not JSON or
     * has neither field gives "Service Error".
     */
    public static String parseErrorMessage(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("detail")) return obj.getString("detail");
            else return obj.getString("title");
        } catch (Exception ex) {
            return "Service Error";
        }
    }


    /**
     * Returns the body on 200, an empty string on 204, and a string starting with -99 on any other
     * status or exception; a 500 appends its error body after the -99. tryWithTimestamp goes to
     * the key provider and is 0 on first attempts.
     */
    public static String sendRequest(String prefix, String version, String path, String method, String body, HashMap<String, String> queryParameters, HashMap<String, String> headers, long tryWithTimestamp, boolean timeStampRetry, boolean useProxy, boolean gzip) {
        String urlStr;
        // A path containing http is used as the whole URL; prefix then only picks the auth header.
        if (path.contains("http")) {
            urlStr = path;
        } else {
            // Otherwise the URL is the scheme, a fixed service segment, -prefix when prefix is
            // non-empty, the suffix, then /v, version, / and path; prefix weather, version 3.0 and
            // path forecasts end in "-weather", the suffix, then "/v3.0/forecasts".
            urlStr = AppUtils.getEncodedScheme() + new String(Base64.decode("c2VydmljZQ==", 0)) + (TextUtils.isEmpty(prefix) ? "" : "-" + prefix) + AppUtils.getEncodedSuffix() + "/v" + version + "/" + path;
        }
        StringBuilder urlBuilder = new StringBuilder(urlStr);
        try {
            String result = "";
            // Keys and values are URL-encoded as UTF-8 and joined with & in HashMap iteration
            // order, so parameter order is not fixed.
            if (queryParameters != null && !queryParameters.isEmpty()) {
                urlBuilder.append("?");
                String delim = "";
                for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                    urlBuilder.append(delim).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    delim = "&";
                }
            }
            // The proxy form swaps the scheme part of the finished URL, query included, for
            // AppUtils.getEncodedPrefix().
            if (useProxy) {
                urlStr = urlBuilder.toString().replace(AppUtils.getEncodedScheme(), AppUtils.getEncodedPrefix());
            } else {
                urlStr = urlBuilder.toString();
            }
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("Cache-Control", "no-cache");
            if (gzip) connection.addRequestProperty("Accept-Encoding", "gzip, deflate");
            // masjid requests carry the key as a Bearer Authorization header; all other prefixes
            // send it in xApiKey.
            if (prefix.equals("masjid")) {
                connection.addRequestProperty("Authorization", "Bearer " + ApiKeyProvider.createKey(tryWithTimestamp));
            } else {
                connection.addRequestProperty("xApiKey", ApiKeyProvider.createKey(tryWithTimestamp));
            }
            connection.addRequestProperty("Accept", "application/json");
            connection.addRequestProperty("Content-type", "application/json; charset=UTF-8");
            // Caller headers are added after the defaults with addRequestProperty, so a repeated
            // name adds a value instead of replacing it.
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                OutputStream bos = new BufferedOutputStream(os);
                OutputStreamWriter writer = new OutputStreamWriter(bos, StandardCharsets.UTF_8);
                BufferedWriter bw = new BufferedWriter(writer);
                bw.write(body);
                bw.flush();
                bw.close();
                bos.close();
            } else {
                try {
                    // Only connect is guarded for SSLException; a request with a body that hits an
                    // SSL error reaches the outer catch and returns -99.
                    connection.connect();
                } catch (javax.net.ssl.SSLException sslex) {
                    sslex.printStackTrace();
                    // A failure already on the proxy stops here, so the SSL fallback happens at
                    // most once; the retry resets the timestamp to 0 and the timestamp-retry flag
                    // to false.
                    if (useProxy) return "-99";
                    // retry through the alternate host
                    return sendRequest(prefix, version, path, method, body, queryParameters, headers, 0, false, true, gzip);
                }
            }
            // result starts as "true" and is replaced by the body once the stream is read.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                result = "true";
                String encoding = connection.getContentEncoding();
                InputStream is = null;
                // The body is decompressed only when gzip was requested and Content-Encoding
                // mentions gzip; if wrapping it in GZIPInputStream fails, the raw stream is read
                // instead.
                if (gzip && encoding != null && encoding.contains("gzip")) {
                    try {
                        InputStream compressed = connection.getInputStream();
                        is = new GZIPInputStream(compressed);
                    } catch (IOException e) {
                        is = connection.getInputStream();
                    }
                } else {
                    is = connection.getInputStream();
                }

                if (is != null) {
                    result = readStream(is);
                }
            } else if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED || (connection.getResponseCode() > 509 && connection.getResponseCode() < 515)) {
                // retry once with the server's time as the key timestamp
                String svrDateHdr = connection.getHeaderField("server-date");
                // Applies to 401 and to 510 through 514; the header must match yyyy-MM-dd HH:mm:ss
                // zzz, or parse throws and the outer catch returns -99. Passing true as
                // timeStampRetry stops a second retry, and a missing header or repeated failure
                // gives -99.
                if (!timeStampRetry && svrDateHdr != null) {
                    connection.disconnect();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz");
                    Date svrDate = sdf.parse(svrDateHdr);
                    Objects.requireNonNull(svrDate);
                    return sendRequest(prefix, version, path, method, body, queryParameters, headers, svrDate.getTime(), true, useProxy, gzip);
                } else {
                    result = "-99";
                }
            } else if (connection.getResponseCode() == 500) {
                // The 500 body follows the -99 prefix, so callers testing startsWith("-99") still
                // see a failure and can strip the prefix to read the body.
                result = "-99" + readStream(connection.getErrorStream());
            } else if (connection.getResponseCode() != 204) {
                // 204 leaves result empty; every other status drains the error stream and returns
                // -99.
                readStream(connection.getErrorStream());
                result = "-99";
            }
            connection.disconnect();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "-99";
        }
    }

    /**
     * Returns nearby mosques sorted by distance, reusing camiler.json when isfetch is false, the
     * file exists and the search centre is less than radius / 2 metres from the stored centre;
     * integer division makes radius 5001 give 2500. The stored centre defaults to 0,0, so a first
     * call far from there fetches.
     */
    public static ArrayList getMosques(Context context, int radius, double lati, double longi, boolean metric, Location location, boolean isfetch) {
        ArrayList<Cami> cList = null;
        SharedPreferences pref = context.getSharedPreferences("CACHE", Context.MODE_PRIVATE);
        String presultResponse = null;
        boolean fetch = isfetch;
        File fileCamiler = new File(context.getCacheDir() + "/camiler.json");
        float lastlat = pref.getFloat("camiLat", 0);
        float lastlon = pref.getFloat("camiLon", 0);
        LatLng oldPin = new LatLng(lastlat, lastlon);
        LatLng currentPin = new LatLng(lati, longi);
        double distance = distanceMeters(oldPin, currentPin);
        if (!fetch && distance < radius / 2 && fileCamiler.exists()) {
            presultResponse = readCacheFile(context, "camiler.json");
        } else {
            fetch = true;
            presultResponse = fetchMosqueList(lati, longi, radius);
        }
        cList = parseMosques(presultResponse);
        // The cache and stored centre change only after a fetch whose body is longer than 20
        // characters and does not start with -99, so a failed or near-empty reply never replaces
        // the cache.
        if (fetch && presultResponse.length() > 20 && !presultResponse.startsWith("-99")) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putFloat("camiLat", (float) lati);
            editor.putFloat("camiLon", (float) longi);
            editor.apply();
            writeCacheFile(context, presultResponse, "camiler.json");
        }
        // Distances are measured from the device location, not from the search centre, and replace
        // the distances sent by the server.
        LatLng source = new LatLng(location.getLatitude(), location.getLongitude());
        sortByDistance(source, cList, metric);
        return cList;
    }

    /**
     * Sets each entry's distance in metres from source, multiplied by 0.62137 when metric is
     * false, then sorts the list in place with the shared comparator.
     */
    public static void sortByDistance(LatLng source, ArrayList<Cami> cList, boolean metric) {
        for (int i = 0; i < cList.size(); i++) {
            Cami c = cList.get(i);
            LatLng destination = new LatLng(cList.get(i).getLat(), cList.get(i).getLon());
            double distanceMes = distanceMeters(destination, source);
            if (!metric) distanceMes = distanceMes * 0.62137;
            c.setMesafe(distanceMes);
        }
        Collections.sort(cList, instance);

    }

    /**
     * Shares the file at path f as an image with a line of text made of the brand name and a
     * download link. The StrictMode policy set here permits everything on the calling thread and
     * stays in force after the method returns.
     */
    public static void shareFile(Context context, String f) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        int sdkVersion = Build.VERSION.SDK_INT;
        // API level 24 and above use a content URI; lower levels send a file URI.
        if (sdkVersion >= 24) {
            // getUriForFile throws for a file outside the paths the FileProvider authority serves.
            Uri apiURI = FileProvider.getUriForFile(context, "com.draverio.ezanvakti.provider", new File(f));
            intent.putExtra(Intent.EXTRA_STREAM, apiURI);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.grantUriPermission("com.android.systemui", apiURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.grantUriPermission(context.getPackageName(), apiURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.revokeUriPermission(apiURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(f)));
        }
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.brand_name) + " https://prayerapp.example/dl");
        // Starting for a result needs an AppCompatActivity context and uses request code 1; any
        // other context fails the cast and falls back to a plain startActivity.
        try {
            ((AppCompatActivity) context).startActivityForResult(Intent.createChooser(intent, context.getString(R.string.share)), 1);
        } catch (Exception ex) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        }
    }

    /**
     * Returns the file's contents, read in one call sized by available() and decoded with the
     * default charset, or null if the file is missing or cannot be read.
     */
    public static String readCacheFile(Context context, String filename) {
        try {
            String filePath = context.getCacheDir() + "/" + filename;
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException ex) {
            ex.getLocalizedMessage();
        }
        return null;
    }

    /**
     * fileshare 2 goes straight to image sharing, which also adds the itemNum image; any other
     * value shows copy, text and image choices handled by ShareOptionsListener with the same
     * arguments.
     */
    public static void showShareDialog(int fileshare, int itemNum, Context context, String header, String content) {
        if (fileshare == 2) {
            shareAsImage(fileshare, itemNum, context, header, content);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle(context.getString(R.string.share));
            String[] message = new String[]{context.getString(R.string.share_copy), context.getString(R.string.share_text), context.getString(R.string.share_image)};
            dialog.setItems(message, new ShareOptionsListener(fileshare, itemNum, context, header, content));
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }

    }

    /**
     * Same cache scheme as getMosques with restourants.json and halalLat/halalLon, but with no
     * forced-fetch flag; the list comes from the same mosque/list request.
     */
    public static ArrayList getRestaurants(Context context, int radius, double lat, double longi, boolean metric, Location userLocation) {
        SharedPreferences pref = context.getSharedPreferences("CACHE", Context.MODE_PRIVATE);
        boolean fetch = false;

        File f = new File(context.getCacheDir() + "/restourants.json");
        String presultResponse;
        float lastlat = pref.getFloat("halalLat", 0);
        float lastlon = pref.getFloat("halalLon", 0);
        LatLng oldPin = new LatLng(lastlat, lastlon);
        LatLng currentPin = new LatLng(lat, longi);
        double distance = distanceMeters(oldPin, currentPin);
        if (distance < radius / 2 && f.exists()) {
            presultResponse = readCacheFile(context, "restourants.json");
        } else {
            presultResponse = fetchMosqueList(lat, longi, radius);
            fetch = true;
        }
        ArrayList<Cami> cList = parseMosques(presultResponse);
        // An empty fetched list with radius under 10000 returns getMosques at double the radius
        // instead, e.g. 2500 becomes 5000; that call reads and writes the mosque cache, nothing is
        // cached for this one, and the widening happens only once since getMosques does not widen
        // again.
        if (cList.size() < 1 && radius < 10000 && fetch) {
            return getMosques(context, radius * 2, lat, longi, metric, userLocation, false);
        } else {
            if (fetch) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putFloat("halalLat", (float) lat);
                editor.putFloat("halalLon", (float) longi);
                editor.apply();
                writeCacheFile(context, presultResponse, "restourants.json");
            }
            LatLng source = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
            sortByDistance(source, cList, metric);
        }
        return cList;
    }

    /** sendRequest under the name most of the content screens call it by. */
    public static String request(String prefix, String version, String path, String method, String body, HashMap<String, String> queryParameters, HashMap<String, String> headers, long tryWithTimestamp, boolean timeStampRetry, boolean useProxy, boolean gzip) {
        return sendRequest(prefix, version, path, method, body, queryParameters, headers, tryWithTimestamp, timeStampRetry, useProxy, gzip);
    }

    /**
     * GET on version 3.0 with no query parameters or extra headers, as a first attempt with
     * timestamp 0.
     */
    public static String fetchJson(String prefix, String url, boolean gzip) {
        return sendRequest(prefix, "3.0", url, "GET", null, null, null, 0, false, false, gzip);
    }

    /**
     * Builds Cami entries from a JSON array of objects with id, name, lat, lon and distance; the
     * address is always empty. A null or invalid response gives an empty list, and a bad element
     * stops parsing but keeps the entries before it.
     */
    public static ArrayList parseMosques(String presultResponse) {
        ArrayList<Cami> cList = new ArrayList<>();
        try {
            JSONArray jArray = new JSONArray(presultResponse);
            for (int m = 0; m < jArray.length(); m++) {
                JSONObject jObj = jArray.getJSONObject(m);
                Cami c = new Cami();
                c.fsid = jObj.getString("id");
                c.setIsim(jObj.getString("name"));
                c.setAdres("");
                c.setLat(jObj.getDouble("lat"));
                c.setLon(jObj.getDouble("lon"));
                c.setMesafe(jObj.getDouble("distance"));
                cList.add(c);
            }
        } catch (Exception ex) {

        }
        return cList;
    }

    public static String fetchMosqueList(double lati, double longi, int radius) {
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("lat", lati + "");
        extraParams.put("lon", longi + "");
        extraParams.put("radius", radius + "");
        // Asks the content service's mosque/list for lat, lon and radius, with gzip accepted.
        return sendRequest("content", "3.0", "mosque/list", "GET", null, extraParams, null, 0, false, false, true);
    }

    /**
     * Overwrites cacheDir/filename with the content in the default charset; an IOException is
     * swallowed.
     */
    public static void writeCacheFile(Context context, String content, String filename) {
        try {
            FileWriter writer = new FileWriter(context.getCacheDir() + "/" + filename);
            writer.write(content);
            writer.flush();
            writer.close();
        } catch (IOException ex) {
            ex.getLocalizedMessage();
        }
    }
}
