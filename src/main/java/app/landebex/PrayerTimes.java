/*
 * Holds the prayer-time state for one selected city and answers which prayer is current or next.
 * loadSettings reads the "AYARLAR" preferences and then calls loadCities, which rebuilds the city
 * list from "SEHIRLER", picks the active city and fills today and tomorrow. Those two days come
 * either from downloaded times cached in a "VAKITLER" preferences file (getCachedTimes) or from
 * the astronomical routine computePrayerDay (via computeTimesFor). getNextPrayer,
 * getNextAlarmPrayer and getCurrentPrayer then scan those two stored days against the clock.
 * context, city and the day fields must be loaded through loadSettings before the lookup and scan
 * methods run.
 */
package app.landebex;

import app.text.StringUtil;
import com.draverio.ezanvakti.R;
import v4.CalcMethod;
import v4.PrayerCalculator;
import v4.SolarInterpolation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public final class PrayerTimes {
	
	public static final java.util.Date dstBegin = new Date(125, 2, 30, 10, 59, 59);
	public static final java.util.Date dstEnd = new Date(125, 5, 6, 10, 59, 59);
	
	/**
	 * Parsed from the "navguncelleme" entry of the city preferences each time loadCities runs.
	 */
	public Date updateDate;
	public String masjeedName;
	/**
	 * Entry 0 is always loaded and named "GPS" when it has no stored name; the other entries are
	 * indices 1 to cityCount of the city preferences.
	 */
	public ArrayList<AlarmConfig> cities;
	public AlarmConfig city;
	/**
	 * today and tomorrow are the only days the next/current scans look at; they are refilled only
	 * by loadCities.
	 */
	public UpdateTimes tomorrow;
	/**
	 * Set to the chosen prayer time by getNextPrayer and getNextAlarmPrayer.
	 */
	public Date currentAlert;
	
	public String profileName;
	public Context context;
	
	public DateUtils dateUtil;
	
	public boolean localized, notifyOnly, notifyVoiceOnly, inMasjeed;
	
	/**
	 * cityIndex selects the entry of cities used as city and picks the cache file name. The
	 * per-prayer warn minutes come from the current profile's keys.
	 */
	public int cityIndex, profileId, ogleWarnMinutes, imsakWarnMinutes, gunesWarnMinutes, ikindiWarnMinutes, aksamWarnMinutes, yatsiWarnMinutes;
	
	public Date lastCalc;
	
	/**
	 * 1 moves every time forward one hour, 2 moves it back one hour, and any other value leaves
	 * times unchanged; this applies both to computed and to cached times.
	 */
	public int dstMode;
	public int localMode;
	
	public int feastDelay;
	
	/**
	 * offsetMinutes is added to every cached time in getCachedTimes, but not to computed times.
	 */
	public int offsetMinutes, silentDelay;
	
	/**
	 * Both flags are only ever set to true in this class, by getCachedTimes, so they stay true
	 * until other code resets them.
	 */
	public Boolean outdated;
	public Boolean dataMissing;
	
	public Boolean silentMode;
	
	public UpdateTimes today;
	/**
	 * When true, getNextAlarmPrayer treats every prayer except sunrise as alarm-worthy even if its
	 * ezan toggle is off.
	 */
	public boolean onTime;
	/**
	 * imsakOnTime decides whether the fajr alarm uses the fajr time itself or sunrise minus one
	 * hour.
	 */
	public Boolean missedTracking, fridayTracking, imsakOnTime, imsakWarnOn, gunesWarnOn, ogleWarnOn, ikindiWarnOn, aksamWarnOn, yatsiWarnOn;
	public Boolean maghribEzanAlert, ishaEzanAlert, zuhrEzanAlert, fajrEzanAlert, asrEzanAlert;
	public int fridayBefore, fridayAfter;
	public int kerahatMinutes, cityCount;
	

	
	/**
	 * Sets defaults and then calls loadSettings, which immediately loads the cities and today's
	 * and tomorrow's times, so a constructed instance is ready to query.
	 */
	public PrayerTimes(Context ctx) {
		today = new UpdateTimes();
		tomorrow = new UpdateTimes();
		currentAlert = new Date();
		lastCalc = new Date();
		dateUtil = new DateUtils();
		dstMode = 0;
		silentDelay = 0;
		outdated = Boolean.FALSE;
		dataMissing = Boolean.FALSE;
		fridayTracking = Boolean.FALSE;
		silentMode = Boolean.FALSE;
		imsakOnTime = Boolean.TRUE;
		cityIndex = 1;
		kerahatMinutes = 20;
		cityCount = 1;
		city = new AlarmConfig();
		feastDelay = 42;
		cities = new ArrayList();
		localMode = 0;
		notifyOnly = false;
		notifyVoiceOnly = false;
		localized = false;
		inMasjeed = false;
		// reload is false here, so the Hijri-month check for imsakOnTime runs once at
		// construction.
		loadSettings(ctx, false);
	}
	
	
	
	/**
	 * Reads every user setting and then reloads cities and times. Any exception, such as a
	 * non-numeric warn-minutes string making Integer.parseInt throw, is printed and stops the
	 * method, so later fields and the city load keep their previous values.
	 */
	public final void loadSettings(Context ctx, boolean reload) {

		try {
			this.context = ctx;
			// Also stored in context for later calls such as getSilentDuration and getCachedTimes,
			// which read preferences through it.
			SharedPreferences settings = ctx.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
			
			silentDelay = settings.getInt("sessizdeneyap", 0);
			
			dstMode = settings.getInt("dst", 0);
			
			fridayBefore = settings.getInt("cumaonce", 20);
			fridayAfter = settings.getInt("cumasonra", 40);
			
			missedTracking = settings.getBoolean("kazatakip", true);
			fridayTracking = settings.getBoolean("cumatakip", true);
			onTime = settings.getBoolean("isvaktinde", false);
			
			localMode = settings.getInt("local", 1);
			
			profileId = settings.getInt("profileid", 0);
			// The profile name is only shown by getLocationName when profileId is above 0.
			profileName = settings.getString("profile" + profileId + "name", "");
			
			inMasjeed = settings.getBoolean("isinmasjeed", false);
			if(inMasjeed)
				masjeedName = settings.getString("masjeedname", "");
			
			
			offsetMinutes = settings.getInt("sapmasuresiint", 0);
			
			feastDelay = settings.getInt("feast_pray_delay", feastDelay);
			
			silentMode = settings.getBoolean("vakitsessiz", false);
			// Profile 0 (or below) uses the plain keys; any other profile reads the same keys with
			// its id appended, e.g. profile 2 reads "ogleuyarisuresi2".
			if (profileId < 1) {
				imsakWarnMinutes = Integer.parseInt(settings.getString("imsakuyarisuresi", "45"));
				gunesWarnMinutes = Integer.parseInt(settings.getString("gunesuyarisuresi", "30"));
				ogleWarnMinutes = Integer.parseInt(settings.getString("ogleuyarisuresi", "45"));
				ikindiWarnMinutes = Integer.parseInt(settings.getString("ikindiuyarisuresi", "45"));
				aksamWarnMinutes = Integer.parseInt(settings.getString("aksamuyarisuresi", "45"));
				yatsiWarnMinutes = Integer.parseInt(settings.getString("yatsiuyarisuresi", "45"));
				imsakWarnOn = settings.getBoolean("imsakuyarionoff", false);
				gunesWarnOn = settings.getBoolean("gunesuyarionoff", true);
				ogleWarnOn = settings.getBoolean("ogleuyarionoff", true);
				ikindiWarnOn = settings.getBoolean("ikindiuyarionoff", true);
				aksamWarnOn = settings.getBoolean("aksamuyarionoff", true);
				yatsiWarnOn = settings.getBoolean("yatsiuyarionoff", true);
				fajrEzanAlert = settings.getBoolean("sabahezanonoff", true);
				zuhrEzanAlert = settings.getBoolean("ogleezanonoff", true);
				asrEzanAlert = settings.getBoolean("ikindiezanonoff", true);
				maghribEzanAlert = settings.getBoolean("aksamezanonoff", true);
				ishaEzanAlert = settings.getBoolean("yatsiezanonoff", true);
			}
			
			else {
				imsakWarnMinutes = Integer.parseInt(settings.getString("imsakuyarisuresi" + profileId, "45"));
				gunesWarnMinutes = Integer.parseInt(settings.getString("gunesuyarisuresi" + profileId, "30"));
				ogleWarnMinutes = Integer.parseInt(settings.getString("ogleuyarisuresi" + profileId, "45"));
				ikindiWarnMinutes = Integer.parseInt(settings.getString("ikindiuyarisuresi" + profileId, "45"));
				aksamWarnMinutes = Integer.parseInt(settings.getString("aksamuyarisuresi" + profileId, "45"));
				yatsiWarnMinutes = Integer.parseInt(settings.getString("yatsiuyarisuresi" + profileId, "45"));
				imsakWarnOn = settings.getBoolean("imsakuyarionoff" + profileId, false);
				gunesWarnOn = settings.getBoolean("gunesuyarionoff" + profileId, true);
				ogleWarnOn = settings.getBoolean("ogleuyarionoff" + profileId, true);
				ikindiWarnOn = settings.getBoolean("ikindiuyarionoff" + profileId, true);
				aksamWarnOn = settings.getBoolean("aksamuyarionoff" + profileId, true);
				yatsiWarnOn = settings.getBoolean("yatsiuyarionoff" + profileId, true);
				fajrEzanAlert = settings.getBoolean("sabahezanonoff" + profileId, true);
				zuhrEzanAlert = settings.getBoolean("ogleezanonoff" + profileId, true);
				asrEzanAlert = settings.getBoolean("ikindiezanonoff" + profileId, true);
				maghribEzanAlert = settings.getBoolean("aksamezanonoff" + profileId, true);
				ishaEzanAlert = settings.getBoolean("yatsiezanonoff" + profileId, true);
					
			}
			
			settings.getInt("alert_frame", 0);
			
			cityIndex = settings.getInt("aktifsehir", 1);
			
			notifyVoiceOnly = settings.getBoolean("notifonlyvoice", false);
			kerahatMinutes = settings.getInt("kerahatsuresi", 45);
			notifyOnly = settings.getBoolean("notifonly", false);
			
			localized = settings.getBoolean("localizedinit", false);
			
			// Must come after cityIndex, localMode and dstMode are read, because loadCities uses
			// all three to build and time the active city.
			loadCities(ctx);
			
			// Only on first load; a reload keeps whatever imsakOnTime was already decided.
			if(!reload)	{
				try {
					Calendar calendar = Calendar.getInstance();
					com.draverio.ezanvakti.util.HicriHesap.HijriCalendar hicri = new com.draverio.ezanvakti.util.HicriHesap.HijriCalendar(calendar, 0, ctx);
					// month 9 of the Hijri calendar: imsak is always used
					if (hicri.getMonth() == 9) {
						// In that month the fajr time itself is used, regardless of the stored
						// preference.
						imsakOnTime = true;
					}
					else {
						// Without a stored choice, the default is true for cities whose country
						// code does not contain "TR" and false for those that do.
						imsakOnTime = settings.getBoolean("isimsakvaktinde", !city.adConfig.getCountryCode().toUpperCase().contains("TR"));
					} 
				}
				catch (Exception e1)
		        {	    			
					// On failure imsakOnTime keeps its earlier value, which is TRUE from the
					// constructor.
					e1.printStackTrace();
		        }			
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}			
	}
	
	/**
	 * Rebuilds cities, selects city by cityIndex and fills today and tomorrow. Needs localMode and
	 * dstMode already set, and context set for the cache lookup.
	 */
	public final void loadCities(Context ctx) {
	    
		SharedPreferences settings = ctx.getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
		// Probing starts at the current cityCount, not at 1. With names stored for 1, 2 and 3 and
		// a start value of 1, the loop stops at 4 and the decrement leaves 3, so indices 0 to 3
		// (four entries) are loaded.
		while (settings.contains("sehir" + cityCount + "sehiradi")) {
			cityCount++;
		}
		cityCount--;
		cities.clear();
		for (int i = 0; i <= cityCount; i++)
		{
			AlarmConfig city = new AlarmConfig();
			city.description = settings.getString("sehir" + i + "ulkeadi", "");
			city.name = settings.getString("sehir" + i + "sehiradi", "");
			city.code = settings.getString("sehir" + i + "admin", "");
			city.launcher = settings.getString("sehir" + i + "subadmin", "");
			city.latitude = settings.getFloat("sehir" + i + "lat", 0);
			city.longitude = settings.getFloat("sehir" + i + "lon", 0);
			String countryCode = settings.getString("sehir" + i + "countrycode", "tr");
			// Runs before adConfig is built, so any label it sets is available to forCountry
			// below.
			city.configure(localMode, countryCode);
			city.offset = settings.getInt("sehir" + i + "cid", 0);
			// The stored type and id pair is attached only when a type was saved; otherwise pairs
			// is left as configure or the constructor left it.
			if (settings.getInt("sehir" + i + "atype", -1) > -1) {
				city.pairs = new ArrayList<IntPair>();
				IntPair dpair = new IntPair();
				dpair.key = settings.getInt("sehir" + i + "atype", 0);
				dpair.value = settings.getInt("sehir" + i + "did", 0);
				city.pairs.add(dpair);
			}
			if(i == 0) {
				if(TextUtils.isEmpty(city.name))
					city.name = "GPS";
			}
			// Either a latitude above 45 or a longitude below -45 marks the city as high latitude
			// for choosing its method defaults.
			boolean highLatitude = (city.latitude > 45 || city.longitude < -45) ? true : false;
			com.bytedance.sdk.openadsdk.core.OY.CalculationMethods method = new com.bytedance.sdk.openadsdk.core.OY.CalculationMethods(highLatitude);
			city.adConfig = method.forCountry(localMode, city.label);
			// An auto city keeps the country defaults; only a manual city applies the stored
			// overrides below, each falling back to the default when its key is absent.
			city.adConfig.isAuto = settings.getBoolean("sehir" + i + "isauto", city.adConfig.isAuto);
			city.adConfig.label = city.label;
			if (!city.adConfig.isAuto)
			{
				city.adConfig.displayId = settings.getInt("sehir" + i + "methoddisplayid", city.adConfig.displayId);
				city.adConfig.methodId = settings.getInt("sehir" + i + "methodid", city.adConfig.methodId);
				city.adConfig.juristic = settings.getInt("sehir" + i + "juristic", city.adConfig.juristic);
				city.adConfig.highLatMethod = settings.getInt("sehir" + i + "hilatmethod", city.adConfig.highLatMethod);
				city.adConfig.fajrOffset = settings.getInt("sehir" + i + "cfajr", city.adConfig.fajrOffset);
				city.adConfig.sunriseOffset = settings.getInt("sehir" + i + "csunrise", city.adConfig.sunriseOffset);
				city.adConfig.dhuhrOffset = settings.getInt("sehir" + i + "cdhuhr", city.adConfig.dhuhrOffset);
				city.adConfig.asrOffset = settings.getInt("sehir" + i + "casr", city.adConfig.asrOffset);
				city.adConfig.maghribOffset = settings.getInt("sehir" + i + "cmagrib", city.adConfig.maghribOffset);
				city.adConfig.ishaOffset = settings.getInt("sehir" + i + "cisha", city.adConfig.ishaOffset);
				// Display id 15 is the custom method, the only one whose angles and maghrib/isha
				// parameters are stored per city.
				if(city.adConfig.displayId == 15) {
					city.adConfig.fajrAngle = settings.getFloat("sehir" + i + "fajrangle", (float) city.adConfig.fajrAngle);
					city.adConfig.maghribMethod = settings.getFloat("sehir" + i + "magribmethod", (float) city.adConfig.maghribMethod);
					city.adConfig.maghribParameter = settings.getFloat("sehir" + i + "magribparameter", (float) city.adConfig.maghribParameter);
					city.adConfig.ishaMethod = settings.getFloat("sehir" + i + "ishamethod", (float) city.adConfig.ishaMethod);
					city.adConfig.ishaParameter = settings.getFloat("sehir" + i + "ishaparameter", (float) city.adConfig.ishaParameter);
				}
			}
			cities.add(city);
		}
		
		String lastCalcStr = settings.getString("navguncelleme", "2024-01-01 00:00:00");
		updateDate = DateUtils.parseDateTime(lastCalcStr);
		
        // Clamps a too-large index to the last city; with four entries, a stored index of 7
        // becomes 3.
        if (cityIndex >= cities.size())
            cityIndex = cities.size() - 1;

        city = (AlarmConfig)cities.get(cityIndex);
		
		// A positive value for the method's display id lets cached times be tried first, with
		// computation as the fallback when the cache returns null.
		if (city.getValueFor(city.adConfig.displayId) > 0) {
			Date today = new Date();
			// The local Date named today shadows the field, hence the explicit this.
			this.today = getCachedTimes(today);
			if (this.today == null) this.today = computeTimesFor(today);
			// Tomorrow is taken as now plus 24 hours, not as the next calendar midnight.
			today.setTime(today.getTime() + 86400000);
			if ((this.tomorrow = getCachedTimes(today)) == null) this.tomorrow = computeTimesFor(today);
		} else {
			Date today = new Date();
			this.today = computeTimesFor(today);
			today.setTime(today.getTime() + 86400000);
			this.tomorrow = computeTimesFor(today);
		}
		
		
	}
	

	public final boolean isNotifyOnly(){
		return notifyOnly;
	}
	
	public final boolean isNotifyVoiceOnly(){
		return notifyVoiceOnly;
	}
	
	//vakitte sessize al
	public final int getSilentDuration(int index) {
		if(!silentMode)	//vakit sessiz aktif değil
			return -1;
		else {
			try {
				int i;
				// Indices above 2 shift down one, so 1 and 2 read keys 1 and 2, 3 reads key 2, and
				// 6 reads key 5.
				if(index > 2)
					i = index - 1;
				else
					i = index;
				SharedPreferences settings = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				return settings.getInt("sessizsure" + i, 15);
			}
			catch (Exception ex) {
				return 15;
			}
		}
			
	}
	
	/**
	 * Computes one day's times astronomically for the given method, place and zone, and returns
	 * them as an UpdateTimes. lastLocation holds fajr, lastCity sunrise, lastMethod dhuhr,
	 * lastDistance asr, lastPrefs maghrib, lastAlarm isha and lastWidget the qibla time. A null tz
	 * uses the device zone.
	 */
	public static UpdateTimes computePrayerDay(Date date, CalcMethod cm, double lat, double lon, int dstmode, TimeZone tz)	{

		if (tz == null)
			tz = TimeZone.getDefault();
		
		float timezoneGMT = 0;
		
		try {
			int timeShift = tz.getDSTSavings();
			// The zone's hour offset includes its DST saving only when the date falls in daylight
			// time; if anything here throws, the offset stays 0 (UTC).
			timezoneGMT = tz.inDaylightTime(date) ? (float)(tz.getRawOffset() + timeShift) / 3600000 : (float)tz.getRawOffset() / 3600000;
		}
		catch (Exception e) {
			
		}
		
		switch (dstmode)
		{
		    case 1: 
		    	timezoneGMT += 1;
		        break;
		    case 2: 
		    	timezoneGMT -= 1;
		    	break;
		}			
		
		// Every parameter is reset on a fresh calculator, so no state is shared between calls.
		PrayerCalculator prayer = new SolarInterpolation();
		prayer.calcMethod = 0;
		prayer.asrJuristic = 0;
		prayer.dhuhrMinutes = 0;
		prayer.adjustHighLats = 1;
		prayer.timeFormat = 0;
		prayer.methodId0 = 0;
		prayer.methodId1 = 1;
		prayer.methodId2 = 2;
		prayer.methodId3 = 3;
		prayer.methodId4 = 4;
		prayer.methodId5 = 5;
		prayer.methodId6 = 6;
		prayer.methodId7 = 7;
		prayer.methodId8 = 8;
		prayer.methodId9 = 9;
		prayer.methodId10 = 10;
		prayer.methodId11 = 11;
		prayer.methodId12 = 12;
		prayer.methodId13 = 13;
		prayer.methodId14 = 14;
		prayer.asrShadow1 = 0;
		prayer.asrShadow2 = 1;
		prayer.highLatNone = 0;
		prayer.highLatMidNight = 1;
		prayer.highLatOneSeventh = 2;
		prayer.highLatAngleBased = 3;
		prayer.format24h = 0;
		prayer.format12h = 1;
		prayer.format12hNoSuffix = 2;
		prayer.formatFloat = 3;

		ArrayList<String> names = new ArrayList<String>();
		
		names.add("Fajr");
		names.add("Sunrise");
		names.add("Dhuhr");
		names.add("Asr");
		names.add("Sunset");
		names.add("Maghrib");
		names.add("Isha");
		
		prayer.invalidTime = "-----";
		prayer.iterations = 1;
		
		// One offset per computed time in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib,
		// Isha; the qibla entry added later has none.
		prayer.offsets = new int[] {0, 0, 0, 0, 0, 0, 0};
	    
	    // fajr angle, maghrib selector, maghrib value, isha selector, isha value
	    prayer.methodParams = new HashMap();	  
	    // A selector of 1 means the following value is minutes after the previous time rather than
	    // an angle; for example, method 4 puts isha 90 minutes after maghrib.
	    prayer.methodParams.put(prayer.methodId0, new double[] {16, 0, 4, 0, 14});
	    prayer.methodParams.put(prayer.methodId1, new double[] {18, 1, 0, 0, 18});
	    prayer.methodParams.put(prayer.methodId2, new double[] {15, 1, 0, 0, 15});
	    prayer.methodParams.put(prayer.methodId3, new double[] {18, 1, 0, 0, 17});
	    prayer.methodParams.put(prayer.methodId4, new double[] {18.5d, 1, 0, 1, 90});
	    prayer.methodParams.put(prayer.methodId5, new double[] {19.5d, 1, 0, 0, 17.5d});
	    prayer.methodParams.put(prayer.methodId6, new double[] {17.7d, 0, 4.5, 0, 15});
	    prayer.methodParams.put(prayer.methodId9, new double[] {20, 1, 0, 0, 18});
	    prayer.methodParams.put(prayer.methodId8, new double[] {12, 1, 0, 0, 12});
	    prayer.methodParams.put(prayer.methodId10, new double[] {19, 1, 0, 0, 17});
	    prayer.methodParams.put(prayer.methodId11, new double[] {19.5d, 1, 0, 1, 90});
	    prayer.methodParams.put(prayer.methodId7, new double[] {18, 1, 0, 0, 17});
	    prayer.methodParams.put(prayer.methodId12, new double[] {11.3d, 1, 0, 0, 11.3d});
	    prayer.methodParams.put(prayer.methodId13, new double[] {18, 1, 0, 1, 80});
	    prayer.methodParams.put(prayer.methodId14, new double[] {18, 1, 0, 0, 18});
	    prayer.timeFormat = prayer.format24h;
	    
	    // calcMethod must be a key of methodParams; otherwise params below is null and the first
	    // use throws.
	    prayer.calcMethod = cm.methodId;
	    prayer.asrJuristic = cm.juristic == 0 ? prayer.asrShadow1 : prayer.asrShadow2;
	    
	    // Method 0 maps to angle-based (3), 1 to midnight (1) and 2 to one-seventh (2); any other
	    // value keeps midnight, the value set earlier.
	    if (cm.highLatMethod == 0)
	        prayer.adjustHighLats = 3;
	    if (cm.highLatMethod == 1)
	        prayer.adjustHighLats = 1;
	    if (cm.highLatMethod == 2)
	        prayer.adjustHighLats = 2;
	    
	    if (cm.methodId == 13)
	        prayer.methodParams.put(prayer.methodId13, new double[]{18, 1, 0, 0, 15});
	    // The custom method (display id 15) computes with the city's own angles.
	    if (cm.displayId == 15)
	        prayer.methodParams.put(cm.methodId, new double[]{cm.fajrAngle, cm.maghribMethod, cm.maghribParameter, cm.ishaMethod, cm.ishaParameter});
	    
	    // Sunset gets no offset (0) because only the five prayers and sunrise take user
	    // corrections.
	    int[] tempOffsets = new int[] {cm.fajrOffset, cm.sunriseOffset, cm.dhuhrOffset, cm.asrOffset, 0, cm.maghribOffset, cm.ishaOffset};
		
		for (int i = 0; i < 7; i++)
			prayer.offsets[i] = tempOffsets[i];
		
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(date);
		// Method 14 at latitude 55 or higher is forced to one-seventh, overriding the mapping
		// above.
		if(prayer.calcMethod == 14 && lat >= 55)
			prayer.adjustHighLats = 2;
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);
		// Calendar months start at 0, so jdMonth is the 1-based month used by the Julian day
		// formula.
		int jdMonth = month + 1;
		prayer.latitude = lat;
		prayer.longitude = lon;
		prayer.timeZone = timezoneGMT;
		
		// julian date
		if (jdMonth <= 2) {
			// January and February count as months 13 and 14 of the previous year. For January,
			// month 0 gives jdMonth 13, which becomes 14 after the increment below.
			year--;
			jdMonth = month + 13;
		}
		double century = Math.floor(year / 100.0);
		// The Gregorian century correction: with century 20 it is 5 + (2 - 20) = -13.
		double correction = Math.floor(century / 4.0) + (2.0 - century);
		year += 4716;
		double yearDays = Math.floor(year * 365.25);
		jdMonth++;
		// Subtracting lon/360 shifts the day start from Greenwich to the city's longitude.
		prayer.julianDate = Math.floor(jdMonth * 30.6001) + yearDays + day + correction - 1524.5 - lon / 360.0;
	    
		// Initial hour guesses for the seven times, which computeTime refines.
		double[] times = new double[] {5, 6, 12, 13, 18, 18, 18};
		double[] params = (double[]) prayer.methodParams.get(prayer.calcMethod);
		
		// iterations is 1, so the guesses are refined once.
		for (int iteration = 1; iteration <= prayer.iterations; iteration++) {
			for (int i = 0; i < 7; i++)
				times[i] /= 24.0;
			double fajr = prayer.computeTime(180.0 - params[0], times[0]);
			double sunrise;
			if (prayer.calcMethod == 14)
				sunrise = prayer.computeTime(178.5, times[1]);
			else
				sunrise = prayer.computeTime(179.167, times[1]);
			// Noon is 12 hours minus the second value sunPosition returns, wrapped by fixHour.
			double dhuhr = PrayerCalculator.fixHour(12.0 - PrayerCalculator.sunPosition(prayer.julianDate + times[2])[1]);
			// juristic 0 gives a shadow factor of 1 and juristic 1 gives 2.
			double shadowFactor = prayer.asrJuristic + 1;
			double declination = PrayerCalculator.sunPosition(prayer.julianDate + times[3])[0];
			// atan2(1, x) here equals atan(1/x), since x is the tangent of a non-negative angle
			// plus a positive factor. The result is negated before it reaches computeTime.
			double asrAngle = -(Math.atan2(1.0, Math.tan(Math.abs(prayer.latitude - declination) * 3.141592653589793 / 180.0) + shadowFactor) * 180.0
					/ 3.141592653589793);
			
			// hour at which the sun stands in the direction of the Kaaba (39.8262 E)
			double qiblaDirection = Math.atan((Math.tan(0.37389315900848524) / Math.tan(prayer.latitude * 0.017453292519943295)
					- Math.cos((prayer.longitude - 39.8262) * 0.017453292519943295))
					/ Math.sin((prayer.longitude - 39.8262) * 0.017453292519943295)) / 0.017453292519943295 + 180.0;
			// Folds the direction into the range 0 to below 180 degrees.
			double qiblaAngle = qiblaDirection - Math.floor(qiblaDirection / 180.0) * 180.0;
			double cotLatitude = 1.0 / Math.tan(prayer.latitude * 0.017453292519943295);
			double tanRatio = Math.tan(declination * 0.017453292519943295) * cotLatitude;
			double cosValue = Math.cos(qiblaAngle * 0.017453292519943295) * tanRatio;
			double hourAngle = 1.5707963267948966 - Math.atan(cosValue / Math.sqrt(Math.abs(1.0 - cosValue * cosValue)));
			// Keeps the hour angle non-negative by adding pi.
			if (hourAngle < 0.0)
				hourAngle += 3.141592653589793;
			// Degrees divided by 15 gives hours; the value is added to dhuhr as the eighth time.
			prayer.qiblaTime = (qiblaAngle - hourAngle / 0.017453292519943295) / 15.0;
			
			// The array grows to eight entries here; maghrib and isha are computed from angles
			// even when the selectors below replace them.
			times = new double[] {fajr, sunrise, dhuhr, prayer.computeTime(asrAngle, times[3]), prayer.computeTime(0.833, times[4]),
					prayer.computeTime(params[2], times[5]), prayer.computeTime(params[4], times[6]), prayer.qiblaTime + dhuhr};
		}
		
		for (int i = 0; i < times.length; i++)
			times[i] = prayer.timeZone - prayer.longitude / 15.0 + times[i];
		
		times[2] += (double) (prayer.dhuhrMinutes / 60);
		
		// Selector-based methods place maghrib a fixed number of minutes after sunset, and isha
		// after maghrib.
		if (params[1] == 1.0)
			times[5] = params[2] / 60.0 + times[4];
		if (params[3] == 1.0)
			times[6] = params[4] / 60.0 + times[5];
		
		// high latitude adjustment
		if (prayer.adjustHighLats != prayer.highLatNone) {
			// nightTime is the span from sunset to the next sunrise, wrapped into 0 to 24 hours.
			double nightTime = PrayerCalculator.fixHour(times[1] - times[4]);
			double fajrDiff = prayer.nightPortion(params[0]) * nightTime;
			// Fajr is clamped when it is missing (NaN) or starts earlier before sunrise than the
			// night-portion allowance; isha and maghrib below get the same treatment after sunset.
			if (Double.isNaN(times[0]) || PrayerCalculator.fixHour(times[1] - times[0]) > fajrDiff)
				times[0] = times[1] - fajrDiff;
			// A minute-based isha uses 18 as the angle for the portion, and a minute-based maghrib
			// uses 4.
			double ishaDiff = prayer.nightPortion(params[3] == 0.0 ? params[4] : 18.0) * nightTime;
			if (Double.isNaN(times[6]) || PrayerCalculator.fixHour(times[6] - times[4]) > ishaDiff)
				times[6] = times[4] + ishaDiff;
			double maghribDiff = prayer.nightPortion(params[1] == 0.0 ? params[2] : 4.0) * nightTime;
			if (Double.isNaN(times[5]) || PrayerCalculator.fixHour(times[5] - times[4]) > maghribDiff)
				times[5] = times[4] + maghribDiff;
		}
		
		// Offsets are applied after the high-latitude clamp, so user corrections still shift
		// clamped times.
		for (int i = 0; i < 7; i++)
			times[i] = prayer.offsets[i] / 60.0 + times[i];
		
		ArrayList<String> timeNames = new ArrayList<String>();
		
	    if (prayer.timeFormat == prayer.formatFloat) {
	    	for (double x: times)
	            timeNames.add(String.valueOf(x));
	    }
	    else {
	    	for (int i = 0; i < times.length; i++) {
	    		if (prayer.timeFormat == prayer.format12h)
	    			timeNames.add(prayer.formatTime12(times[i], false));
	    		else if (prayer.timeFormat == prayer.format12hNoSuffix)
	    			timeNames.add(prayer.formatTime12(times[i], true));
	    		else	{
	    			double time = times[i];
					
					
					if (Double.isNaN(time))
						timeNames.add(prayer.invalidTime);
					else	{
						// Adding half a minute rounds to the nearest minute. For example, 5.9999
						// becomes about 6.0083 and formats as "06:00"; fixHour keeps 23:59.7 from
						// reaching 24.
						time = PrayerCalculator.fixHour(time + (0.5 / 60.0));
				        int hours = (int)Math.floor(time);
				        double minutes = Math.floor((time - hours) * 60);
				        String result;
				        // Each branch zero-pads hours and minutes below 10 so every result has the
				        // HH:mm form that is parsed below.
				        if ((hours >= 0 && hours <= 9) && (minutes >= 0 && minutes <= 9))
				            result = "0" + hours + ":0" + Math.round(minutes);
				        else if ((hours >= 0 && hours <= 9))
				        	result = "0" + hours + ":" + Math.round(minutes);
				        else if ((minutes >= 0 && minutes <= 9))
				        	result = hours + ":0" + Math.round(minutes);
				        else
				        	result = hours + ":" + Math.round(minutes);
				        
				        
			            timeNames.add(result);				        
					
					};
					
	            };
	        }
	    }
		
		// The dates below combine this day with each HH:mm string, so every time lands on the
		// requested calendar day, even past midnight.
		Date dateTime = cal.getTime();
		
		UpdateTimes result = new UpdateTimes();
		
		result.lastSync.setTime(dateTime.getTime());
		
		// no fajr time: 90 minutes before sunrise
		if (timeNames.get(0).equals(prayer.invalidTime))		{
			// 5400000 ms is 90 minutes.
			Date cnvTimeCtx = new Date(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(1) + ":00").getTime() - 5400000);
			timeNames.set(0, DateUtils.formatTime(cnvTimeCtx,true));
		}
		
		result.lastLocation.setTime(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(0) + ":00").getTime());
		result.lastCity.setTime(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(1) + ":00").getTime());
		result.lastMethod.setTime(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(2) + ":00").getTime());
		result.lastDistance.setTime(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(3) + ":00").getTime());
		result.lastPrefs.setTime(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(5) + ":00").getTime());
		result.lastAlarm.setTime(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(6) + ":00").getTime());
		result.lastWidget.setTime(DateUtils.parseDateTime((dateTime.getYear() + 1900) + "-" + (dateTime.getMonth() + 1) + "-" + (dateTime.getDate()) + " " + timeNames.get(7) + ":00").getTime());
		
		result.lastLocation.setSeconds(0);
		result.lastCity.setSeconds(0);
		result.lastMethod.setSeconds(0);
		result.lastDistance.setSeconds(0);
		result.lastPrefs.setSeconds(0);
		result.lastAlarm.setSeconds(0);
	    
	    // Method 14 replaces fajr and isha with seasonal minute offsets from sunrise and maghrib,
	    // scaled by absolute latitude.
	    if (prayer.calcMethod == 14)	{
	    	// seasonal fajr and isha offsets by day of year and latitude
	    	SimpleDateFormat dtf = new SimpleDateFormat("yyyy");
	    	int seasonal = Integer.parseInt(dtf.format(dateTime));
			int doffset = 0;
			double aoffset = 0;
			double ioffset = 0;
			
			try	{
				// doffset counts days since the winter solstice of the hemisphere (December 21 in
				// the north, June 21 in the south) in the date's own year.
				if (lat > 0)
					doffset = (int)((dateTime.getTime() - new SimpleDateFormat("MM-dd-yyyy").parse("12-21-" + seasonal).getTime()) / 86400000 % 365);
				else
					doffset = (int)((dateTime.getTime() - new SimpleDateFormat("MM-dd-yyyy").parse("06-21-" + seasonal).getTime()) / 86400000 % 365);
			}
			catch (ParseException ex) {
				ex.printStackTrace();
			}

			// Dates before that day in the same year give a negative remainder. For example, 10
			// days earlier gives -10, which becomes 355.
			if (doffset < 0)
				doffset += 365;
			
			// The fajr offsets grow with latitude. At latitude 40, for example, spring is 75 +
			// 28.65/55 × 40, about 95.8 minutes.
			double spring = 75 + (28.65 / 55.0) * Math.abs(lat);
			double summer = 75 + (19.44 / 55.0) * Math.abs(lat);
			double winter = 75 + (32.74 / 55.0) * Math.abs(lat);
			double atumn = 75 + (48.12 / 55.0) * Math.abs(lat);
			
			aoffset = Math.round(SolarInterpolation.interpolateSeason(doffset, spring, summer, winter, atumn));
			
			int season = 0;
			
			// Days 229 to 274 match no branch and keep season 0.
			if (doffset < 91)
				season = 2; 
			else if (doffset < 137)
				season = 0; 
			else if (doffset < 229)
				season = 1; 
			else if (doffset >= 275)
				season = 2; 
			
			if (season == 0)
			{
				spring = Math.abs(lat) * 0.46545454545454545 + 75.0;
				summer = Math.abs(lat) * 0.03727272727272727 + 75.0;
				winter = 75.0 - Math.abs(lat) * 0.16745454545454547;
				atumn = Math.abs(lat) * 0.11163636363636363 + 75.0;
			}
			
			if (season == 1)
			{
				spring = 62 + (17.4 / 55.0) * Math.abs(lat);
				summer = 62 - (7.16 / 55.0) * Math.abs(lat);
				winter = 62 + (5.12 / 55.0) * Math.abs(lat);
				atumn = 62 + (19.44 / 55.0) * Math.abs(lat);
			}
			
			if (season == 2)
			{
				spring = 75 + (25.6 / 55.0) * Math.abs(lat);
				summer = 75 + (7.16 / 55.0) * Math.abs(lat);
				winter = 75 + (36.84 / 55.0) * Math.abs(lat);
				atumn = 75 + (81.84 / 55.0) * Math.abs(lat);
			}            

			ioffset = Math.round(SolarInterpolation.interpolateSeason(doffset, spring, summer, winter, atumn));
			
	    	Calendar cl = Calendar.getInstance();
	    	cl.setTime(result.lastCity);
	    	// Fajr becomes sunrise minus aoffset minutes, and isha becomes maghrib plus ioffset
	    	// minutes.
	    	cl.add(Calendar.MINUTE, (int)aoffset * -1);
	    	result.lastLocation = cl.getTime();
	    	cl.setTime(result.lastPrefs);
	    	cl.add(Calendar.MINUTE, (int)ioffset);
        	result.lastAlarm = cl.getTime();
	    }
		
		return result;

	}
	
	/**
	 * Tomorrow's fajr time as loaded by loadCities.
	 */
	public final Date getTomorrowFajr() {
		return this.tomorrow.lastLocation;
	}
	
	/**
	 * Returns the city name when localized and non-empty, otherwise "GPS". A profile above 0
	 * appends its name in brackets, and masjeed mode replaces the whole result with the masjeed
	 * name in double brackets.
	 */
	public final String getLocationName() {		
		String result = "";
		if(localized)	{
			if(TextUtils.isEmpty(city.name))	
				result = "GPS";
			else	
				result = city.name;
		}
		if(TextUtils.isEmpty(result))
			result = "GPS";
		if(profileId > 0)
			result += "[" + profileName + "]";
		if(inMasjeed)
			result = "[[" + masjeedName + "]]";
		return result;
	}
	
	public final Date getUpdateDate() {
		return this.updateDate;
	}
	
	public final int getCityIndex() {
		return this.cityIndex;
	}
	
	public final int getKerahatMinutes() {
		return this.kerahatMinutes;
	}
	
	public final UpdateTimes getToday() {
		return this.today;
	}
	
	/**
	 * Returns sunrise for the date plus feastDelay minutes, in epoch milliseconds. With sunrise at
	 * 06:10 and the default 42, the result is 06:52.
	 */
	public final long getAlarmMillis(Date date) {
        UpdateTimes times = getPrayerTimes(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(times.lastCity);
		cal.add(Calendar.MINUTE, feastDelay);
		return cal.getTime().getTime();
	}
	
	/**
	 * Only display id 0 tries the cache first; other methods are always computed.
	 */
	public final UpdateTimes getPrayerTimes(Date date) {
		UpdateTimes times;
		if (city.adConfig.displayId == 0) {
			times = getCachedTimes(date);
			if (times == null) times = computeTimesFor(date);
		}
		else times = computeTimesFor(date);
		return times;
	}
	
	/**
	 * Maps prayer indices 1 to 6 (imsak, sunrise, dhuhr, asr, maghrib, isha) to their ezan
	 * switches. Sunrise (2) and unknown indices return false.
	 */
	public final Boolean getEzanToggle(int index) {
		switch (index) {
			case 1:
				return fajrEzanAlert;
			case 2:
				return false;
			case 3:
				return zuhrEzanAlert;
			case 4:
				return asrEzanAlert;
			case 5:
				return maghribEzanAlert;
			case 6:
				return ishaEzanAlert;
			default:
				return false;
		}
	}
	
	/**
	 * Same index scheme as getEzanToggle, but returns the warning switches, including one for
	 * sunrise.
	 */
	public final Boolean getWarnToggle(int index) {
		switch (index) {
			case 1:
				return imsakWarnOn;
			case 2:
				return gunesWarnOn;
			case 3:
				return ogleWarnOn;
			case 4:
				return ikindiWarnOn;
			case 5:
				return aksamWarnOn;
			case 6:
				return yatsiWarnOn;
			default:
				return false;
		}
	}
	
	/**
	 * Builds one day from the downloaded times cached for the active city, or returns null so the
	 * caller can compute instead. Needs context set.
	 */
	public final UpdateTimes getCachedTimes(Date date) {
		UpdateTimes result = new UpdateTimes();
		// City index 1 uses the bare file name "VAKITLER"; others append the index, for example
		// "VAKITLER3".
		SharedPreferences cal = context.getSharedPreferences("VAKITLER" + (cityIndex == 1 ? "" : cityIndex), Context.MODE_PRIVATE);
		
		String guncelleme = cal.getString("guncelleme", "");
		String songun = cal.getString("songun", "");
		// Without a "songun" entry, freshness is judged by the age of the last update
		// "guncelleme"; without either entry there is no data.
		if (TextUtils.isEmpty(songun))	{
			if (!TextUtils.isEmpty(guncelleme))	{

				// The GPS city (index 0) can use the cache only if its method value is positive
				// and equals the "did" stored with the cache.
				if (cityIndex == 0 && city.getValueFor(city.adConfig.displayId) < 1) return null;
				if (cityIndex == 0 && city.getValueFor(city.adConfig.displayId) != cal.getInt("did", 0)) return null;
				
				lastCalc = DateUtils.parseDateTime(guncelleme);
			    long timeFrom = date.getTime() - lastCalc.getTime();
				// 2160000000 ms is 25 days and 2505600000 ms is 29 days. Older than 25 days marks
				// the data outdated, and older than 29 days, or from the future, gives no data.
				if (timeFrom > 2160000000L) outdated = true;
				if (timeFrom > 2505600000L || timeFrom < 0L) {
					dataMissing = true;
				    return null;
				} 
			} 
			else {
				dataMissing = true;
			    return null;
			} 
		} 
		else {
			// A negative result for the stored last day means no data; less than 432000000 ms (5
			// days) marks the data outdated.
			long timeTo = StringUtil.millisUntil(DateUtils.parseDateTime(songun).getTime());
			if (timeTo < 0L) {
				dataMissing = true;
				return null;
			} 
			else if (timeTo < 432000000L) outdated = true;
		}

		// The user offset plus or minus an hour for the DST mode. For example, offset 2 with
		// dstMode 1 gives 62 minutes, or 3720000 ms.
		int shiftMinutes = offsetMinutes;
		switch (dstMode) {
		    case 1: 
		    	shiftMinutes += 60;
		        break;
		    case 2: 
		    	shiftMinutes -= 60;
		    	break;
		}
		
		if (cityIndex == 0 && cal.getInt("did", 0) != city.getValueFor(city.adConfig.displayId)) {
			return null;
		}
		
		long offset = shiftMinutes * 60000L;

		// Cached entries are keyed by this date string plus a suffix such as "-IMSAK".
		String dateString = DateUtils.formatIsoDate(date);
		
		Calendar c = Calendar.getInstance(); 		    
		c.setTime(date); 	
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// lastSync holds midnight of the requested day.
		result.lastSync.setTime(c.getTime().getTime());		
		result.lastLocation.setTime(DateUtils.parseDateTime(cal.getString(dateString + "-IMSAK", "")).getTime() + offset);
		result.lastCity.setTime(DateUtils.parseDateTime(cal.getString(dateString + "-GUNES", "")).getTime() + offset);
		result.lastMethod.setTime(DateUtils.parseDateTime(cal.getString(dateString + "-OGLE", "")).getTime() + offset);
		result.lastDistance.setTime(DateUtils.parseDateTime(cal.getString(dateString + "-IKINDI", "")).getTime() + offset);
		result.lastPrefs.setTime(DateUtils.parseDateTime(cal.getString(dateString + "-AKSAM", "")).getTime() + offset);
		result.lastAlarm.setTime(DateUtils.parseDateTime(cal.getString(dateString + "-YATSI", "")).getTime() + offset);
		
		result.lastLocation.setSeconds(0);
		result.lastCity.setSeconds(0);
		result.lastMethod.setSeconds(0);
		result.lastDistance.setSeconds(0);
		result.lastPrefs.setSeconds(0);
		result.lastAlarm.setSeconds(0);
		return result;

	}
	
	/**
	 * Computes the day for the active city with its method, coordinates and the stored DST mode in
	 * the device time zone.
	 */
	public final UpdateTimes computeTimesFor(Date date) {
		return computePrayerDay(date, city.adConfig, city.latitude, city.longitude, dstMode, null);
	}
	
	/**
	 * Finds the first time at or after date, across today's and tomorrow's stored times, for which
	 * an alarm should fire. It records that time in currentAlert and returns it, or returns index
	 * -1 and leaves currentAlert unchanged when none qualifies.
	 */
	public final NextPrayer getNextAlarmPrayer(Date date) {

			NextPrayer result = new NextPrayer();
			
			result.nextPrayerIndex = -1;
			
			int fajrSilent = 0;
			int asrSilent = 0;
			int ogleSilent = 0;
			int ishaSilent = 0;
			int maghribSilent = 0;
			
			// A prayer counts as silenced when its stored silence length is positive;
			// getSilentDuration also reads preferences through context.
			if (silentMode)	{
				fajrSilent = getSilentDuration(1) > 0 ? 1 : 0;
				ogleSilent = getSilentDuration(3) > 0 ? 1 : 0;		
				asrSilent = getSilentDuration(4) > 0 ? 1 : 0;			
				maghribSilent = getSilentDuration(5) > 0 ? 1 : 0;
				ishaSilent = getSilentDuration(6) > 0 ? 1 : 0;	
			}
			
			if (fajrSilent == 0 && onTime)	fajrSilent = 1;
			if (ogleSilent == 0 && onTime)	ogleSilent = 1;
			if (asrSilent == 0 && onTime) asrSilent = 1;
			if (maghribSilent == 0 && onTime) maghribSilent = 1;
			if (ishaSilent == 0 && onTime)	ishaSilent = 1;			
			

			Date tdy = null, tmrw = null;
			// The imsak alarm uses the fajr time, or sunrise minus one hour (3600000 ms) when
			// imsakOnTime is false.
			if (imsakOnTime) {
				tdy = new Date(today.lastLocation.getTime());
				tmrw = new Date(tomorrow.lastLocation.getTime());
			}
			else {
				tdy = new Date(today.lastCity.getTime() - 3600000);
				tmrw = new Date(tomorrow.lastCity.getTime() - 3600000);
			}
			
			try	{
				// A prayer qualifies when its time is not yet past and its ezan switch is on or it
				// is silenced. For example, at 13:00 with the asr ezan off and no silence, asr is
				// skipped and maghrib is chosen.
				if ((tdy.getTime() - date.getTime()) >= 0 && (getEzanToggle(1) || fajrSilent != 0))	{
					result.nextPrayerDate.setTime(tdy.getTime());
					result.nextPrayerIndex = 1;
					result.nextPrayerName = context.getString(R.string.imsak);
				}
				else if (today.lastCity.getTime() - date.getTime() >= 0 && getEzanToggle(2)) {
			    	result.nextPrayerDate.setTime(today.lastCity.getTime());
			  	  	result.nextPrayerIndex = 2;			
			  	  	result.nextPrayerName = context.getString(R.string.gunes);	
			    }
			  	else if (today.lastMethod.getTime() - date.getTime() >= 0 && (getEzanToggle(3) || ogleSilent != 0)) {
			    	result.nextPrayerDate.setTime(today.lastMethod.getTime());
			  	  	result.nextPrayerIndex = 3;			
			  	  	result.nextPrayerName = context.getString(R.string.ogle);
			  	}				  
			  	else if (today.lastDistance.getTime() - date.getTime() >= 0 && (getEzanToggle(4) || asrSilent != 0)) {
			  		result.nextPrayerDate.setTime(today.lastDistance.getTime());
			  	  	result.nextPrayerIndex = 4;			
			  	  	result.nextPrayerName = context.getString(R.string.ikindi);
			  	}				  
			  	else if (today.lastPrefs.getTime() - date.getTime() >= 0 && (getEzanToggle(5) || maghribSilent != 0)) {
			  		result.nextPrayerDate.setTime(today.lastPrefs.getTime());
			  	  	result.nextPrayerIndex = 5;
			  	  	result.nextPrayerName = context.getString(R.string.aksam);
			  	}
			  	else if (today.lastAlarm.getTime() - date.getTime() >= 0 && (getEzanToggle(6) || ishaSilent != 0)) {
			  		result.nextPrayerDate.setTime(today.lastAlarm.getTime());
			  	  	result.nextPrayerIndex = 6;				  	  				
			  	  	result.nextPrayerName = context.getString(R.string.yatsi);
			  	}
			  	else if ((tmrw.getTime() - date.getTime()) >= 0 && (getEzanToggle(1) || fajrSilent != 0))	{
			  		result.nextPrayerDate.setTime(tmrw.getTime());
			  	  	result.nextPrayerIndex = 1;
			  	  	result.nextPrayerName = context.getString(R.string.imsak);
			  	}
				else if (tomorrow.lastCity.getTime() - date.getTime() >= 0 && getEzanToggle(2)) {
		  	    	result.nextPrayerDate.setTime(tomorrow.lastCity.getTime());
			  	  	result.nextPrayerIndex = 2;			
			  	  	result.nextPrayerName = context.getString(R.string.gunes);	
			    }					  	
				else if (tomorrow.lastMethod.getTime() - date.getTime() >= 0 && (getEzanToggle(3) || ogleSilent != 0)) {
			    	result.nextPrayerDate.setTime(tomorrow.lastMethod.getTime());
			  	  	result.nextPrayerIndex = 3;			
			  	  	result.nextPrayerName = context.getString(R.string.ogle);
			  	}				  
			  	else if (tomorrow.lastDistance.getTime() - date.getTime() >= 0 && (getEzanToggle(4) || asrSilent != 0)) {
			  		result.nextPrayerDate.setTime(tomorrow.lastDistance.getTime());
			  	  	result.nextPrayerIndex = 4;			
			  	  	result.nextPrayerName = context.getString(R.string.ikindi);
			  	}				  
			  	else if (tomorrow.lastPrefs.getTime() - date.getTime() >= 0 && (getEzanToggle(5) || maghribSilent != 0)) {
			  		result.nextPrayerDate.setTime(tomorrow.lastPrefs.getTime());
			  	  	result.nextPrayerIndex = 5;
			  	  	result.nextPrayerName = context.getString(R.string.aksam);	
			  	}
			  	else if ((tomorrow.lastAlarm.getTime() - date.getTime()) >= 0 && (getEzanToggle(6) || ishaSilent != 0)) {
			  		result.nextPrayerDate.setTime(tomorrow.lastAlarm.getTime());
			  	  	result.nextPrayerIndex = 6;			
			  	  	result.nextPrayerName = context.getString(R.string.yatsi);
			  	}
			  	else {
			  		return result;
			  	}
				currentAlert.setTime(result.nextPrayerDate.getTime());
			}
			catch (Exception ex) {
				// Any exception (for example a null setting unboxed by a toggle check) is printed,
				// and the partly filled result is returned.
				ex.printStackTrace();
			}
			
			return result;
	}
	
	/**
	 * Returns the first of today's times not yet past, with no toggle checks. After today's isha
	 * it returns tomorrow's fajr. It also stores the chosen time in currentAlert.
	 */
	public final NextPrayer getNextPrayer()	{
		
		Date now = new Date();		
		NextPrayer result = new NextPrayer();
		result.nextPrayerIndex = -1;
		try	{
			if ((today.lastLocation.getTime() - now.getTime()) >= 0) {
				result.nextPrayerDate.setTime(today.lastLocation.getTime());
				result.nextPrayerIndex = 1;
				result.nextPrayerName = context.getString(R.string.imsak);
			}
			else if (today.lastCity.getTime() - now.getTime() >= 0) {
		    	result.nextPrayerDate.setTime(today.lastCity.getTime());
		  	  	result.nextPrayerIndex = 2;			
		  	  	result.nextPrayerName = context.getString(R.string.gunes);	
		    }
		  	else if (today.lastMethod.getTime() - now.getTime() >= 0) {
		    	result.nextPrayerDate.setTime(today.lastMethod.getTime());
		  	  	result.nextPrayerIndex = 3;			
		  	  	result.nextPrayerName = context.getString(R.string.ogle);	
		  	}				  
		  	else if (today.lastDistance.getTime() - now.getTime() >= 0) {
		  		result.nextPrayerDate.setTime(today.lastDistance.getTime());
		  	  	result.nextPrayerIndex = 4;			
		  	  	result.nextPrayerName = context.getString(R.string.ikindi);
		  	}				  
		  	else if (today.lastPrefs.getTime() - now.getTime() >= 0) {
		  		result.nextPrayerDate.setTime(today.lastPrefs.getTime());
		  	  	result.nextPrayerIndex = 5;
		  	  	result.nextPrayerName = context.getString(R.string.aksam);	
		  	}
		  	else if (today.lastAlarm.getTime() - now.getTime() >= 0) {
		  		result.nextPrayerDate.setTime(today.lastAlarm.getTime());
		  	  	result.nextPrayerIndex = 6;			
		  	  	result.nextPrayerName = context.getString(R.string.yatsi);
		  	}
		  	else {
		    	result.nextPrayerDate.setTime(tomorrow.lastLocation.getTime());
	  	  	result.nextPrayerIndex = 1;
	  	  	result.nextPrayerName = context.getString(R.string.imsak);
	    	}
			currentAlert.setTime(result.nextPrayerDate.getTime());
		}
		catch (Exception ex)	{
			ex.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * Returns the latest of today's times already reached, without touching currentAlert.
	 */
	public final NextPrayer getCurrentPrayer()	{
		NextPrayer result = new NextPrayer();
		Date now = new Date();		
		result.nextPrayerIndex = -1;
		try	{
			// Before today's fajr, the current prayer is the previous night's isha, taken as
			// today's isha minus 24 hours.
			if (today.lastLocation.getTime() > now.getTime()) {
				result.nextPrayerDate.setTime(today.lastAlarm.getTime() - 86400000);
				result.nextPrayerIndex = 6;
				result.nextPrayerName = context.getString(R.string.yatsi);
			}
			else if (today.lastCity.getTime() > now.getTime()) {
		    	result.nextPrayerDate.setTime(today.lastLocation.getTime());
		  	  	result.nextPrayerIndex = 1;			
		  	  	result.nextPrayerName = context.getString(R.string.imsak);	
		    }
		  	else if (today.lastMethod.getTime() > now.getTime()) {
		    	result.nextPrayerDate.setTime(today.lastCity.getTime());
		  	  	result.nextPrayerIndex = 2;			
		  	  	result.nextPrayerName = context.getString(R.string.gunes);	
		  	}				  
		  	else if (today.lastDistance.getTime() > now.getTime()) {
		  		result.nextPrayerDate.setTime(today.lastMethod.getTime());
		  	  	result.nextPrayerIndex = 3;			
		  	  	result.nextPrayerName = context.getString(R.string.ogle);
		  	}				  
		  	else if (today.lastPrefs.getTime() > now.getTime()) {
		  		result.nextPrayerDate.setTime(today.lastDistance.getTime());
		  	  	result.nextPrayerIndex = 4;
		  	  	result.nextPrayerName = context.getString(R.string.ikindi);	
		  	}
		  	else if (today.lastAlarm.getTime() > now.getTime()) {
		  		result.nextPrayerDate.setTime(today.lastPrefs.getTime());
		  	  	result.nextPrayerIndex = 5;			
		  	  	result.nextPrayerName = context.getString(R.string.aksam);
		  	}
		  	else {
		    	result.nextPrayerDate.setTime(today.lastAlarm.getTime());
	  	  	result.nextPrayerIndex = 6;
	  	  	result.nextPrayerName = context.getString(R.string.yatsi);
	    	}
		}
		catch (Exception ex)	{
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Leaves every field at its Java default, so context, city, today and tomorrow are null until
	 * set.
	 */
	public PrayerTimes() {}
	
}
