/*
 * A listener event whose invoke has an empty body; the MediaMetadata given to the constructor is
 * not kept.
 */
package app.playback;

import app.media.util.ListenerSetEvent;

import com.google.android.exoplayer2.MediaMetadata;

public final class MediaMetadataHandler implements ListenerSetEvent {

  public MediaMetadataHandler(PlaybackPositionInfo playbackPositionInfo, MediaMetadata a) {

  }

  @Override
  public final void invoke(Object obj) { }
}
