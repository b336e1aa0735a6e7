/*
 * Handles a calculation method chosen in the masjid settings spinner. It writes the chosen
 * method's id into both the shared AlarmConfig and the activity's masjid, then replaces the six
 * offsets with a preset and shows them in the settings panel. It reads and writes the activity's
 * public fields directly, and refreshTimesSection attaches it 100 ms after restoring the stored
 * selection.
 */
package com.draverio.ezanvakti.masjid;

import com.draverio.ezanvakti.R;
import app.landebex.AlarmConfig;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import v4.CityEntry;

public class PresetSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * Built from the masjid's settings when the panel was filled; its offsets are the fallback for
     * ids without a preset.
     */
    private final AlarmConfig config;
    private final ArrayList cities;
    private final MasjitDeailActivity owner;

    public PresetSelectionListener(MasjitDeailActivity owner, AlarmConfig config, ArrayList cities) {
        this.owner = owner;
        this.config = config;
        this.cities = cities;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        config.adConfig.displayId = ((CityEntry) cities.get(position)).id;
        owner.masjid.displayId = ((CityEntry) cities.get(position)).id;
        // For row 0, authorityId comes from the background city lookup. If that lookup has not
        // finished, the existing authorityId is kept.
        if (position == 0) {
            AlarmConfig place = owner.alarmConfig;
            if (place != null) {
                owner.masjid.authorityId = place.getValueFor(place.adConfig.displayId);
            }
        }

        // Preset offsets for some calculation methods
        int method = owner.masjid.displayId;
        // Ids 10, 0, 17 and 8 get fixed offsets, and 9 and 1 get zeros; for example 17 gives
        // -1,-3,3,3,3,-1 from fajr to isha.
        if (method == 10) {
            owner.masjid.offsetFajr = -10;
            owner.masjid.offsetSunrise = -8;
            owner.masjid.offsetDhuhr = 10;
            owner.masjid.offsetAsr = 10;
            owner.masjid.offsetMaghrib = 10;
            owner.masjid.offsetIsha = 10;
        } else if (method == 0) {
            owner.masjid.offsetFajr = 0;
            owner.masjid.offsetSunrise = -7;
            owner.masjid.offsetDhuhr = 5;
            owner.masjid.offsetAsr = 4;
            owner.masjid.offsetMaghrib = 7;
            owner.masjid.offsetIsha = 0;
        } else if (method == 17) {
            owner.masjid.offsetFajr = -1;
            owner.masjid.offsetSunrise = -3;
            owner.masjid.offsetDhuhr = 3;
            owner.masjid.offsetAsr = 3;
            owner.masjid.offsetMaghrib = 3;
            owner.masjid.offsetIsha = -1;
        } else if (method == 8) {
            owner.masjid.offsetFajr = -6;
            owner.masjid.offsetSunrise = 0;
            owner.masjid.offsetDhuhr = 5;
            owner.masjid.offsetAsr = 0;
            owner.masjid.offsetMaghrib = 1;
            owner.masjid.offsetIsha = 2;
        } else if (method == 9 || method == 1) {
            owner.masjid.offsetFajr = 0;
            owner.masjid.offsetSunrise = 0;
            owner.masjid.offsetDhuhr = 0;
            owner.masjid.offsetAsr = 0;
            owner.masjid.offsetMaghrib = 0;
            owner.masjid.offsetIsha = 0;
        } else {
            // Any other id falls back to the offsets the masjid had when the panel was built,
            // dropping offset edits made since then.
            owner.masjid.offsetFajr = config.adConfig.fajrOffset;
            owner.masjid.offsetSunrise = config.adConfig.sunriseOffset;
            owner.masjid.offsetDhuhr = config.adConfig.dhuhrOffset;
            owner.masjid.offsetAsr = config.adConfig.asrOffset;
            owner.masjid.offsetMaghrib = config.adConfig.maghribOffset;
            owner.masjid.offsetIsha = config.adConfig.ishaOffset;
        }

        TextView txt_offsets =
                (TextView) owner.settings.findViewById(R.id.txt_offsets);

        // Uses the same comma order as the activity's summary, but formats with the default locale
        // instead of English.
        StringBuilder offsetBuilder = new StringBuilder();
        offsetBuilder.append(String.format("%d", owner.masjid.offsetFajr))
                .append(",");
        offsetBuilder.append(String.format("%d", owner.masjid.offsetSunrise))
                .append(",");
        offsetBuilder.append(String.format("%d", owner.masjid.offsetDhuhr))
                .append(",");
        offsetBuilder.append(String.format("%d", owner.masjid.offsetAsr))
                .append(",");
        offsetBuilder.append(String.format("%d", owner.masjid.offsetMaghrib))
                .append(",");
        offsetBuilder.append(String.format("%d", owner.masjid.offsetIsha));

        txt_offsets.setText(offsetBuilder.toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
