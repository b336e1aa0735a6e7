/*
 * A stateless callback with empty invoke and zza bodies; neither constructor keeps the
 * SourceFactory or any other value.
 */
package app.playback;

import app.media.util.ListenerSetEvent;
import app.source.SourceFactory;

import com.google.android.gms.internal.ads.Z5_2;

public final class SourceFactoryHandler implements ListenerSetEvent, Z5_2 {

  public SourceFactoryHandler(PlaybackPositionInfo thisObj, SourceFactory a) {

  }

  public SourceFactoryHandler() {

  }

  @Override
  public void invoke(Object obj) { }

  @Override
  public void zza(Object obj) { }
}
