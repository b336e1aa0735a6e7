/*
 * Reacts to a spinner pick. It sets the fragment's method displayId to the entry's code, and
 * starts a CityLookupThread when the place must be looked up again. It clears cachedCity when that
 * city has no value for the position, then swaps in the method object for the chosen code.
 */
package app.citysearch;

import v4.CityEntry;

import android.view.View;
import android.widget.AdapterView;

public final class CitySelectionListener implements AdapterView.OnItemSelectedListener {

  public final LocationFragment owner;

  public CitySelectionListener(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    LocationFragment fragment = owner;
    fragment.method.displayId = ((CityEntry) fragment.districts.get(position)).code;
    // A lookup starts in three cases. The first is when city has a positive value at this position
    // and nothing is cached. The second is when the cached value differs from city's. The third is
    // when nothing is cached, latitude is beyond ±45 degrees and the code is 0; for example,
    // latitude 50 with code 0 and no cache.
    if ((fragment.city.getValueFor(position) > 0 && fragment.cachedCity == null)
        || (fragment.cachedCity != null && fragment.cachedCity.getValueFor(position) != fragment.city.getValueFor(position))
        || (fragment.cachedCity == null && ((fragment.city.latitude > 45.0 || fragment.city.latitude < -45.0) && fragment.method.displayId == 0))) {
      fragment.showProgress();
      new CityLookupThread(fragment, position).start();
    }
    if (fragment.cachedCity != null && fragment.cachedCity.getValueFor(position) == 0) {
      fragment.cachedCity = null;
    }
    // The earlier displayId write feeds the third test above. This line then replaces the whole
    // method with the one for the same code.
    fragment.method = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.byId(((CityEntry) fragment.districts.get(position)).code);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {
  }
}
