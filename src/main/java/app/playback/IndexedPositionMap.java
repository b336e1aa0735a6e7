/*
 * Collects, under their window indices, the PlaybackPositionInfo entries for each index that a
 * FlagSet selects, and reports whether a given flag is set.
 */
package app.playback;

import android.util.SparseArray;

import app.media.util.FlagSet;

import java.util.Objects;

public final class IndexedPositionMap {

  public final SparseArray positionsByIndex;
  public final FlagSet selection;

  public IndexedPositionMap(FlagSet selection, SparseArray playbackPositionsByWindowIndex) {

    this.selection = selection;

    this.positionsByIndex = new SparseArray(selection.flags.size());
    for (int index = 0; index < selection.flags.size(); index++) {
      int windowIndex = selection.get(index);
      // requireNonNull throws NullPointerException when a selected window index has no entry in
      // the source array, so every selected index must be present there.
      this.positionsByIndex.append(windowIndex, (PlaybackPositionInfo) (Objects.requireNonNull((PlaybackPositionInfo) playbackPositionsByWindowIndex.get(windowIndex))));
    }
  }

  public final boolean containsIndex(int flag) {
    return selection.flags.get(flag);
  }

}
