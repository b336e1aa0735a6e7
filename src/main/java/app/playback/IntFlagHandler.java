/*
 * A stateless callback with empty invoke and zza bodies; the int passed to its constructor is not
 * stored.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

public final class IntFlagHandler implements ListenerSetEvent, Z5_2 {

  public IntFlagHandler(PlaybackPositionInfo thisObj, int a) {

  }

  public IntFlagHandler() {

  }

  @Override
  public void invoke(Object obj) { }

  @Override
  public void zza(Object obj) { }
}
