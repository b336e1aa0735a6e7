package app.playback;

import app.media.util.ListenerEvent;

public final class DurationHandler implements ListenerEvent {

  /**
   * invoke does nothing, and the duration argument is ignored.
   */
  public DurationHandler(PlaybackPositionInfo thisObj, long duration) {

  }

  @Override
  public final void invoke(Object obj) { }
}
