package com.bytedance.sdk.openadsdk.core.OY;

import android.content.Context;

import app.landebex.AlarmConfig;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;

import v4.CalcMethod;
import v4.CityEntry;

/**
 * The app's catalogue of calculation methods (own code under an SDK-like name). Catalogue ids
 * (CalcMethod.displayId, the names in R.array.calc_method_names): 0 Diyanet, 1-14 the computed
 * methods, 15 custom angles, 16 Kemenag, 17 JAKIM. 0, 16 and 17 are authorities that publish
 * times: a city holding an authority city id for one (AlarmConfig pairs) downloads them, else they
 * are computed like the rest.
 */
public final class CalculationMethods {
    // per catalogue id: PrayerCalculator method, then the fajr..isha minute corrections
    static final int[][] METHODS = {{7, -2, -7, 7, 4, 9, 2}, {1}, {2}, {3}, {4}, {5}, {6}, {0}, {8}, {9},
            {10, -10, -8, 10, 10, 10, 10}, {11}, {12}, {13}, {14}, {3}, {9}, {9, -1, -3, 3, 3, 3, -1}};
    static final String[][] COUNTRIES = {{"TR", "0"}, {"PK IN BD AF", "1"}, {"US CA", "2"}, {"SA YE", "4"},
            {"EG SY LB IQ LY SD JO PS", "5"}, {"IR", "6"}, {"FR", "8"}, {"SG", "9"}, {"MA", "10"},
            {"QA AE KW OM BH", "11"}, {"GB", "14"}, {"ID", "16"}, {"MY BN", "17"}};

    public final boolean highLatitude;
    /** The SDK's update pipeline also uses this name as a branch node: its steps. */
    public ArrayList steps;

    public CalculationMethods(boolean highLatitude) {
        this.highLatitude = highLatitude;
    }

    public CalculationMethods(int unused1, int unused2) {
        this(false);
    }

    public void setSteps(java.util.List steps) {
        this.steps = new ArrayList(steps);
    }

    public void addStep(Object step) {
        if (steps == null) steps = new ArrayList();
        steps.add(step);
    }

    /** The method a city in the given country gets while its settings are automatic. */
    public final CalcMethod forCountry(int lang, String countryCode) {
        String code = countryCode == null ? "" : countryCode.toUpperCase();
        int id = 3;
        for (String[] c : COUNTRIES)
            if (code.length() == 2 && c[0].contains(code))
                id = Integer.parseInt(c[1]);
        CalcMethod method = byId(id);
        method.juristic = "PK IN BD AF".contains(code) && code.length() == 2 ? 1 : 0;
        method.highLatMethod = highLatitude ? 0 : 1;
        method.label = countryCode;
        return method;
    }

    /** The catalogue entry id with its default corrections. */
    public static CalcMethod byId(int id) {
        int[] m = METHODS[id >= 0 && id < METHODS.length ? id : 3];
        CalcMethod method = new CalcMethod();
        method.displayId = id;
        method.methodId = m[0];
        if (m.length > 1) {
            method.fajrOffset = m[1];
            method.sunriseOffset = m[2];
            method.dhuhrOffset = m[3];
            method.asrOffset = m[4];
            method.maghribOffset = m[5];
            method.ishaOffset = m[6];
        }
        return method;
    }

    /** The PrayerCalculator method of a catalogue entry. */
    public static int calculatorMethod(int id) {
        return byId(id).methodId;
    }

    /** The methods offered for a city: 0-15, then the other authorities the city has times from. */
    public static ArrayList<CityEntry> forCity(Context context, AlarmConfig city) {
        String[] names = context.getResources().getStringArray(R.array.calc_method_names);
        ArrayList<CityEntry> list = new ArrayList<>();
        for (int id = 0; id < METHODS.length; id++)
            if (id < 16 || (city != null && city.getValueFor(id) > 0))
                list.add(new CityEntry(id, METHODS[id][0], names[id]));
        return list;
    }

    /** Position of catalogue id in the list, 0 when it is not there. */
    public static int indexOf(int id, ArrayList list) {
        for (int i = 0; i < list.size(); i++)
            if (((CityEntry) list.get(i)).id == id)
                return i;
        return 0;
    }
}
