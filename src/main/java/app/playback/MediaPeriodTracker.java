/*
 * Tracks media period ids, each paired with a timeline that still contains it, and picks the
 * tracked id that matches what a Player is currently playing. updatePeriods rebuilds timelineMap
 * from the id fields and reuses a stored timeline for any id the new timeline lacks.
 * findMatchingPeriodId compares the ids with the player's current period uid and ad position. The
 * period field is a scratch object that Timeline.getPeriod refills. Within this class timelineMap
 * changes only in updatePeriods, so that method must run after the id fields change.
 */
package app.playback;

import app.media.util.PlatformUtil;

import com.fasterxml.jackson.databind.deser.std.k0_2;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class MediaPeriodTracker {

  public final Timeline.Period period;
  public ImmutableList<MediaPeriodId> playingPeriodIds;
  public ImmutableMap<MediaPeriodId, Timeline> timelineMap;

  public MediaPeriodId pendingPeriodId;
  public MediaPeriodId playingPeriodId;
  public MediaPeriodId lastPeriodId;

  public static MediaPeriodId findMatchingPeriodId(Player player, ImmutableList<MediaPeriodId> playingPeriodIds,
      MediaPeriodId lastPeriodId, Timeline.Period period) {
    
    Timeline currentTimeline = player.getCurrentTimeline();
    int currentPeriodIndex = player.getCurrentPeriodIndex();
    // On an empty timeline the uid stays null, which no periodUid equals, so no id can match.
    Object currentObj = currentTimeline.isEmpty() ? null : currentTimeline.getUidOfPeriod(currentPeriodIndex);

    int adGroupIndexAfterPosition = -1;
    if (!player.isPlayingAd() && !currentTimeline.isEmpty()) {
      // getPeriod fills the shared period before the argument is evaluated, so
      // getPositionInWindowUs reads the current period. For example, 5000 ms with a
      // positionInWindowUs of -1,000,000 queries 6,000,000 us into the period.
      adGroupIndexAfterPosition = currentTimeline.getPeriod(currentPeriodIndex, period).getAdGroupIndexAfterPositionUs(PlatformUtil.msToUs(player.getCurrentPosition()) - period.getPositionInWindowUs());
    }

    for (int i = 0; i < playingPeriodIds.size(); i++) {
      MediaPeriodId periodId = playingPeriodIds.get(i);
      if (isMatchingPeriodId(periodId, currentObj, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), adGroupIndexAfterPosition)) {
        return periodId;
      }
    }

    // lastPeriodId is only a fallback when no ids are tracked. If the list is non-empty and
    // nothing in it matches, null is returned even when lastPeriodId would match.
    if (playingPeriodIds.isEmpty() && lastPeriodId != null && isMatchingPeriodId(lastPeriodId, currentObj, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), adGroupIndexAfterPosition)) {
      return lastPeriodId;
    }

    return null;
  }

  /**
   * Example: in content whose next ad group is 2, an id with adGroupIndex -1 and nextAdGroupIndex
   * 2 matches, while one with nextAdGroupIndex 1 does not. The last argument is ignored while an
   * ad plays.
   */
  public static boolean isMatchingPeriodId(MediaPeriodId periodId, Object currentObj, boolean isPlayingAd, int adGroupIndex, int adIndex, int adGroupIndexAfterCurrentPosition) {
    // While an ad plays, adGroupIndex and adIndexInAdGroup must equal the ad group and ad index;
    // otherwise adGroupIndex must be -1 and nextAdGroupIndex must equal the next ad group.
    return periodId.periodUid.equals(currentObj) && (isPlayingAd && periodId.adGroupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndex || !isPlayingAd && periodId.adGroupIndex == -1 && periodId.nextAdGroupIndex == adGroupIndexAfterCurrentPosition);
  }

  public final void addPeriodIfPresent(ImmutableMap.Builder<MediaPeriodId, Timeline> builder, MediaPeriodId periodId, Timeline timeline) {
    if (periodId != null) {
      // An id missing from the new timeline keeps the timeline stored for it by the previous
      // update; if there is no such entry, the id is left out of the map.
      if (timeline.getIndexOfPeriod(periodId.periodUid) == -1) {
        timeline = timelineMap.get(periodId);
        if (timeline == null) {
          return;
        }
      }
      builder.put(periodId, timeline);
    }
  }

  public MediaPeriodTracker(Timeline.Period period) {

    this.period = period;
    this.playingPeriodIds = ImmutableList.of();
    this.timelineMap = ImmutableMap.of();
  }


  public final void updatePeriods(Timeline timeline) {
    ImmutableMap.Builder<MediaPeriodId, Timeline> builder = ImmutableMap.builderWithExpectedSize(4);
    if (this.playingPeriodIds.isEmpty()) {
      addPeriodIfPresent(builder, this.playingPeriodId, timeline);
      if (!k0_2.I(this.pendingPeriodId, this.playingPeriodId)) {
        addPeriodIfPresent(builder, this.pendingPeriodId, timeline);
      }
      if (!k0_2.I(this.lastPeriodId, this.playingPeriodId) && !k0_2.I(this.lastPeriodId, this.pendingPeriodId)) {
        addPeriodIfPresent(builder, this.lastPeriodId, timeline);
      }
    } else {
      for (int i = 0; i < this.playingPeriodIds.size(); i++) {
        addPeriodIfPresent(builder, this.playingPeriodIds.get(i), timeline);
      }
      // The contains check keeps lastPeriodId from being put twice, which would make build() throw
      // IllegalArgumentException for a duplicate key.
      if (!this.playingPeriodIds.contains(this.lastPeriodId)) {
        addPeriodIfPresent(builder, this.lastPeriodId, timeline);
      }
    }
    // addPeriodIfPresent reads the old timelineMap throughout the loops, so the old map is
    // replaced only once the new one is complete.
    this.timelineMap = builder.build();
  }

}
