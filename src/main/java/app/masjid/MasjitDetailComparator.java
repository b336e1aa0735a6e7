/*
 * Comparator for TitledItem values that delegates to MasjitDeailActivity.compareTimeZoneNames; any
 * other type throws ClassCastException.
 */
package app.masjid;

import com.draverio.ezanvakti.masjid.MasjitDeailActivity;

import java.util.Comparator;

public final class MasjitDetailComparator implements Comparator {
  @Override
  public int compare(final Object lhs, final Object rhs) {
    return MasjitDeailActivity.compareTimeZoneNames((TitledItem) lhs, (TitledItem) rhs);
  }
}
