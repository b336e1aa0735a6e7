/*
 * A stateless callback whose invoke and zza bodies are empty; neither constructor keeps its
 * arguments.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

public final class BooleanHandler implements ListenerSetEvent, Z5_2 {

  public BooleanHandler(PlaybackPositionInfo thisObj, boolean a) {

  }

  public BooleanHandler() {

  }

  @Override
  public void invoke(Object obj) { }

  @Override
  public void zza(Object obj) { }

}
