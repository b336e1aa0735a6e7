/*
 * Supplies a new, empty ArrayList on each create call, so callers never share a list. The listener
 * callbacks have empty bodies, and the float argument is dropped.
 */
package app.playback;

import app.collection.CollectionFactory;
import app.media.util.ListenerSetEvent;

import com.google.android.gms.internal.ads.Z5_2;

import java.util.ArrayList;

public final class ListSupplier implements ListenerSetEvent, Z5_2, CollectionFactory {

  public ListSupplier(PlaybackPositionInfo playbackPositionInfo, float a) {

  }

  public ListSupplier() {

  }

  // CollectionFactory
  @Override
  public Object create() {
    return new ArrayList<>();
  }

  // ListenerSetEvent

  @Override
  public void invoke(Object obj) { }

  // Z5_2

  @Override
  public void zza(Object obj) { }

}
