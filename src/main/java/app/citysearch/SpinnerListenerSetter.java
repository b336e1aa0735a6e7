/*
 * When run, attaches a CitySelectionListener to the fragment's citySpinner. Until then, spinner
 * selections reach no listener and start no lookup.
 */
package app.citysearch;

public final class SpinnerListenerSetter implements Runnable {

  public final LocationFragment owner;

  public SpinnerListenerSetter(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    LocationFragment fragment = owner;
    // citySpinner must already be set when this runs, or the call throws.
    fragment.citySpinner.setOnItemSelectedListener(new CitySelectionListener(fragment));
  }
}
