/*
 * Holds an immutable record of a position change: the position, timeline, window index and period
 * id before and after it, plus the content and ad positions. equals and hashCode cover all ten
 * fields, so instances compare by value.
 */
package app.playback;

import com.fasterxml.jackson.databind.deser.std.k0_2;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import java.util.Arrays;

public final class PlaybackPositionInfo {
  
  public final long oldPositionMs;
  public final Timeline oldTimeline;
  public final int oldWindowIndex;
  public final MediaPeriodId oldPeriodId;

  public final long newPositionMs;
  public final Timeline newTimeline;
  public final int newWindowIndex;
  public final MediaPeriodId newPeriodId;

  public final long contentPositionMs;
  public final long adPositionMs;

  public PlaybackPositionInfo(long oldPositionMs, Timeline oldTimeline, int oldWindowIndex, MediaPeriodId oldPeriodId, long newPositionMs, Timeline newTimeline, int newWindowIndex, MediaPeriodId newPeriodId, long contentPositionMs, long adPositionMs) {

    this.oldPositionMs = oldPositionMs;
    this.oldTimeline = oldTimeline;
    this.oldWindowIndex = oldWindowIndex;
    this.oldPeriodId = oldPeriodId;

    this.newPositionMs = newPositionMs;
    this.newTimeline = newTimeline;
    this.newWindowIndex = newWindowIndex;
    this.newPeriodId = newPeriodId;

    this.contentPositionMs = contentPositionMs;
    this.adPositionMs = adPositionMs;
  }

    @Override
    public final boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      // The exact class comparison rejects null and any other type. Primitive fields are checked
      // with == before the object fields, which are compared through k0_2.I.
      if (obj != null && PlaybackPositionInfo.class == obj.getClass()) {
        PlaybackPositionInfo playbackPositionInfo = (PlaybackPositionInfo) obj;
        return this.oldPositionMs == playbackPositionInfo.oldPositionMs && this.oldWindowIndex == playbackPositionInfo.oldWindowIndex && this.newPositionMs == playbackPositionInfo.newPositionMs && this.newWindowIndex == playbackPositionInfo.newWindowIndex && this.contentPositionMs == playbackPositionInfo.contentPositionMs && this.adPositionMs == playbackPositionInfo.adPositionMs && k0_2.I(this.oldTimeline, playbackPositionInfo.oldTimeline) && k0_2.I(this.oldPeriodId, playbackPositionInfo.oldPeriodId) && k0_2.I(this.newTimeline, playbackPositionInfo.newTimeline) && k0_2.I(this.newPeriodId, playbackPositionInfo.newPeriodId);
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Hashes the same ten fields that equals compares, boxing the primitives. A field added to
      // one method must go into the other, or equal instances could hash differently.
      // Arrays.hashCode treats a null element as 0, so null timelines or ids do not throw.
      return Arrays.hashCode(new Object[]{Long.valueOf(this.oldPositionMs), this.oldTimeline, Integer.valueOf(this.oldWindowIndex), this.oldPeriodId, Long.valueOf(this.newPositionMs), this.newTimeline, Integer.valueOf(this.newWindowIndex), this.newPeriodId, Long.valueOf(this.contentPositionMs), Long.valueOf(this.adPositionMs)});
    }

}
