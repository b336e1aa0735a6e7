/*
 * A stateless callback with empty invoke and zza bodies; the PlaybackPositionInfo argument is not
 * stored.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

public final class ResultHandler implements ListenerSetEvent, Z5_2 {

  public ResultHandler(PlaybackPositionInfo thisObj) {

  }

  public ResultHandler() {

  }

  @Override
  public void invoke(Object obj) { }

  @Override
  public void zza(Object obj) { }
}
