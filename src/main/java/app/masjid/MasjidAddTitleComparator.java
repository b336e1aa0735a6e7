/*
 * Comparator for TitledItem values that delegates to MasjidAddActivity.accessCompareTimeZoneNames;
 * any other type throws ClassCastException.
 */
package app.masjid;

import com.draverio.ezanvakti.masjid.MasjidAddActivity;

import java.util.Comparator;

public final class MasjidAddTitleComparator implements Comparator {
  @Override
  public int compare(final Object e1, final Object e2) {
    return MasjidAddActivity.accessCompareTimeZoneNames((TitledItem) e1, (TitledItem) e2);
  }
}
