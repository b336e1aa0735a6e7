/*
 * Bundles a context, a SharedPreferences, a key and an int defaultValue.
 */
package app.landebex;

import android.content.Context;
import android.content.SharedPreferences;

public final class SoundPrefs {

  public Context       context;
  public int           defaultValue;
  public String        key;
  public SharedPreferences preferences;
}
