/*
 * Turns a tapped search result into the arguments for the wizard's location step. It reads the
 * clicked AlarmConfig and copies its name, coordinates, country code, ids, admin levels and any
 * key/value pairs into a Bundle. It then shows a new LocationFragment that carries that bundle.
 */
package app.citysearch;

import time.TimeUtil;
import app.landebex.AlarmConfig;
import app.landebex.IntPair;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.draverio.ezanvakti.wizard.WizardActivity;

public final class CityClickListener implements AdapterView.OnItemClickListener {

    public final CitySearchFragment fragment;

    public CityClickListener(CitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Bundle bundle = new Bundle();
        AlarmConfig alarmconfig = (AlarmConfig) adapterview.getItemAtPosition(i);
        String admin = alarmconfig.code;
        String cityName = alarmconfig.name;
        String countryCode = alarmconfig.label;
        double latitude = alarmconfig.latitude;
        // The district id is looked up through the config's own display id rather than read from a
        // field.
        int districtId = alarmconfig.getValueFor(alarmconfig.adConfig.displayId);
        int cityId = alarmconfig.offset;
        double longitude = alarmconfig.longitude;
        bundle.putString("countryCode", countryCode);
        bundle.putDouble("lat", latitude);
        bundle.putInt("did", districtId);
        bundle.putInt("cid", cityId);
        bundle.putDouble("lon", longitude);
        bundle.putString("sehir", cityName);
        bundle.putString("admin", alarmconfig.code);
        bundle.putString("subadmin", alarmconfig.launcher);
        bundle.putString("ulke", alarmconfig.description);
        // Pairs are flattened into "acount" plus one indexed type and one indexed id per entry. A
        // reader uses "acount" to know how many indexes exist; it is 0 when pairs is null.
        if (alarmconfig.pairs != null) {
            bundle.putInt("acount", alarmconfig.pairs.size());
            for (int index = 0; index < alarmconfig.pairs.size(); index++) {
                IntPair intpair = (IntPair) alarmconfig.pairs.get(index);
                int type = intpair.key;
                int value = intpair.value;
                // The type key comes from TimeUtil.indexedKey, while the value key is "aid"
                // followed by the index, so the first pair's value goes under "aid0".
                bundle.putInt(TimeUtil.indexedKey("atype", index), type);
                bundle.putInt((new StringBuilder("aid")).append(index).toString(), value);
            }

        } else {
            bundle.putInt("acount", 0);
        }
        // "eyalet" repeats the "admin" value and is set only when that code is non-empty.
        if (!TextUtils.isEmpty(admin))
            bundle.putString("eyalet", admin);
        LocationFragment locationfragment = new LocationFragment();
        locationfragment.setArguments(bundle);
        ((WizardActivity) fragment.getHostActivity()).showFragment(locationfragment);
    }
}
