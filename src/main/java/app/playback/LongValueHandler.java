/*
 * A stateless callback with empty invoke and zza bodies; neither constructor keeps a value,
 * including the long.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

public final class LongValueHandler implements ListenerSetEvent, Z5_2 {

  public LongValueHandler(PlaybackPositionInfo thisObj, long b) {

  }

  public LongValueHandler() {

  }

  @Override
  public void invoke(Object obj) { }

  @Override
  public void zza(Object obj) { }
}
