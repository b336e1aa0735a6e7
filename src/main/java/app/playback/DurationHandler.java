/*
 * A listener event whose invoke has an empty body; the duration argument is not kept.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

public final class DurationHandler implements ListenerSetEvent {

  public DurationHandler(PlaybackPositionInfo thisObj, long duration) {

  }

  @Override
  public final void invoke(Object obj) { }
}
