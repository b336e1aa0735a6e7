/*
 * Comparator for LabeledItem values that delegates to MasjidMainActivity.compareLabels; any other
 * type throws ClassCastException.
 */
package app.masjid;

import com.draverio.ezanvakti.masjid.MasjidMainActivity;

import java.util.Comparator;

public final class MasjidMainSorter implements Comparator {
  @Override
  public int compare(final Object e1, final Object e2) {
    return MasjidMainActivity.compareLabels((LabeledItem) e1, (LabeledItem) e2);
  }
}
