/*
 * Immutable pair of a display label and an integer id; toString returns the label alone.
 */
package app.masjid;

public final class LabeledItem {
  public final String label;
  public final int id;

  public LabeledItem(final String label, final int id) {
    this.label = label;
    this.id = id;
  }

  @Override
  public String toString() {
    return label;
  }
}
