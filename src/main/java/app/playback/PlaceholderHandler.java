/*
 * A stateless callback with empty invoke and zza bodies; the PlaybackPositionInfo constructor
 * argument is not kept.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

public final class PlaceholderHandler implements ListenerSetEvent, Z5_2 {

  public PlaceholderHandler(PlaybackPositionInfo thisObj) {

  }

  public PlaceholderHandler() {

  }

  @Override
  public void invoke(Object obj) { }

  @Override
  public void zza(Object obj) { }
}
