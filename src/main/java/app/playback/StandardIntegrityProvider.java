/*
 * Hands out a new IntegrityKey built from the string "StandardIntegrity" on each call, so callers
 * never share a key object. The listener callbacks have empty bodies.
 */
package app.playback;

import app.integrity.IntegrityKey;
import app.integrity.IntegrityKeyProvider;
import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

public final class StandardIntegrityProvider implements ListenerSetEvent, Z5_2, IntegrityKeyProvider {

  // IntegrityKeyProvider

  @Override
  public Object createStandardIntegrityKey() {
    return new IntegrityKey("StandardIntegrity");
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }

}
