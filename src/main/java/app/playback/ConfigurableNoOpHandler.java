/*
 * A stateless callback whose invoke and zza bodies are empty; the int given to the constructor is
 * not kept.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

public final class ConfigurableNoOpHandler implements ListenerSetEvent, Z5_2 {

  public ConfigurableNoOpHandler(PlaybackPositionInfo thisObj, int a) {

  }

  public ConfigurableNoOpHandler() {

  }

  @Override
  public void invoke(Object obj) { }

  @Override
  public void zza(Object obj) { }
}
