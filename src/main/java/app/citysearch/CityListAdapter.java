/*
 * Builds the rows of a spinner over CityEntry items. The closed row computes a day of times on
 * each call from the owning fragment's method and location, and fills six labels with them. The
 * dropdown row marks the entry whose code equals the fragment's method displayId. Only at position
 * 0, it adds a place line built from the fragment's cachedCity. Fragment fields are read when a
 * row is drawn, so changes to method, location or cachedCity appear on the next redraw.
 */
package app.citysearch;

import app.landebex.DateUtils;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;
import time.TimeUtil;
import v4.CityEntry;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

// Spinner adapter for the calculation authorities; the closed view previews today's times.
public final class CityListAdapter extends ArrayAdapter {
  /**
   * Fragment whose method, location, cachedCity and resources are read every time a row is drawn.
   */
  public final LocationFragment owner;
  /**
   * getDropDownView replaces this when it inflates a fresh row, so getView uses whichever inflater
   * was stored last.
   */
  public LayoutInflater inflater;
  /**
   * Always true, so every time on the closed row is shown in 24-hour form.
   */
  public final boolean use24Hour = true;
  public final DateUtils timeFormatter;

  public CityListAdapter(LocationFragment owner, FragmentActivity activity, ArrayList<CityEntry> cityList) {
    // The zero resource and text-view ids are never used, because both row methods inflate their
    // own layouts instead of relying on the superclass.
    super(activity, 0, 0, cityList);
    this.owner = owner;
    inflater = activity.getLayoutInflater();
    timeFormatter = new DateUtils();
  }

  @Override
  public View getView(int position, View v, ViewGroup root) {
    LayoutInflater inflater = this.inflater;
    // The recycled view v is ignored, so a new closed row is inflated on every call.
    View convertView = inflater.inflate(R.layout.fragment_city_row, null, false);
    ((TextView) convertView.findViewById(R.id.countryName)).setText(((CityEntry) getItem(position)).name);
    java.util.Date now = new java.util.Date();
    LocationFragment fragment = owner;
    // Computed afresh on each call for the current moment, so the row shows today;
    // fragment.location must be non-null here or getLatitude throws.
    UpdateTimes times = PrayerTimes.computePrayerDay(now, fragment.method,
        fragment.location.getLatitude(), fragment.location.getLongitude(), 0, null);
    LinearLayout timesRow = convertView.findViewById(R.id.fragmentSecondaryContainer);
    // Only the first time goes through TimeUtil with the shared formatter; the other five labels
    // use the static DateUtils.formatTime.
    TimeUtil.setTimeText(timeFormatter, times.lastLocation, use24Hour, (TextView) timesRow.findViewById(R.id.time_imsak));
    ((TextView) timesRow.findViewById(R.id.fajrLabel)).setText(DateUtils.formatTime(times.lastCity, use24Hour));
    ((TextView) timesRow.findViewById(R.id.maghribLabel)).setText(DateUtils.formatTime(times.lastMethod, use24Hour));
    ((TextView) timesRow.findViewById(R.id.ishaLabel)).setText(DateUtils.formatTime(times.lastDistance, use24Hour));
    ((TextView) timesRow.findViewById(R.id.cityLabel)).setText(DateUtils.formatTime(times.lastPrefs, use24Hour));
    ((TextView) timesRow.findViewById(R.id.countryLabel)).setText(DateUtils.formatTime(times.lastAlarm, use24Hour));
    return convertView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup root) {
    String countryName = ((CityEntry) getItem(position)).name;
    LocationFragment fragment = owner;
    // A new dropdown row is inflated only when none is recycled, and its minimum height is set
    // just then.
    if (convertView == null) {
      convertView = (inflater = (LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.fragment_spinner_dropdown_item, null, false);
      // Density is truncated to an int before scaling: 2.75 becomes 2, giving a minimum height of
      // 80 px rather than 110.
      int d = (int) fragment.getResources().getDisplayMetrics().density;
      convertView.setMinimumHeight(d * 40);
    }
    ImageView check = (ImageView) convertView.findViewById(R.id.imageView1);
    TextView text = (TextView) convertView.findViewById(android.R.id.text1);
    text.setTextColor(fragment.getResources().getColor(R.color.dot_light_screen1));
    TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
    text2.setTextColor(fragment.getResources().getColor(R.color.dot_light_screen4));
    // The entry whose code matches the current method is drawn bold with its check icon shown; all
    // others are drawn normal with the icon gone.
    if (fragment.method.displayId == ((CityEntry) getItem(position)).code) {
      text.setTypeface(text.getTypeface(), Typeface.BOLD);
      check.setVisibility(View.VISIBLE);
    } else {
      text.setTypeface(text.getTypeface(), Typeface.NORMAL);
      check.setVisibility(View.GONE);
    }
    text.setText(countryName);
    // The subtitle appears only on the first entry and only when a city is cached. In every other
    // case it is hidden, which also clears a recycled position-0 view.
    if (position != 0 || fragment.cachedCity == null) {
      text2.setVisibility(View.GONE);
      text.setGravity(Gravity.CENTER_VERTICAL);
      return convertView;
    }
    StringBuilder locBuilder = new StringBuilder();
    locBuilder.append(fragment.cachedCity.description);
    // A part is skipped when it is null or equals "Null" in any case. For example, description
    // "A", code "B", launcher "null" and name "C" give "A, B, C".
    if (fragment.cachedCity.code != null && !fragment.cachedCity.code.equalsIgnoreCase("Null")) {
      locBuilder.append(", ");
      locBuilder.append(fragment.cachedCity.code);
    }
    if (fragment.cachedCity.launcher != null && !fragment.cachedCity.launcher.equalsIgnoreCase("Null")) {
      locBuilder.append(", ");
      locBuilder.append(fragment.cachedCity.launcher);
    }
    // The name is always appended last, after the optional parts.
    locBuilder.append(", ");
    locBuilder.append(fragment.cachedCity.name);
    text2.setText(locBuilder);
    text2.setAllCaps(false);
    text2.setVisibility(View.VISIBLE);
    text.setMinimumHeight(0);
    return convertView;
  }
}
