/*
 * Each time it is invoked, it adds the two counts of an EventCounters object into a ListItem's
 * running totals.
 */
package app.playback;

import app.decoder.EventCounters;
import app.media.util.ListenerSetEvent;

public final class CounterUpdater implements ListenerSetEvent {

  public final EventCounters source;

  public CounterUpdater(PlaybackPositionInfo thisObj, EventCounters source) {
    this.source = source;
  }

  @Override
  public final void invoke(Object obj) {
    // Throws ClassCastException unless the event is a ListItem. Counts are read at each call, not
    // copied at construction. For example, totals of 3 and 1 with counts of 2 and 5 become 5 and
    // 6.
    ListItem listItem = (ListItem) obj;
    listItem.primaryTotal += this.source.primaryCount;
    listItem.secondaryTotal += this.source.secondaryCount;
  }
}
