/*
 * Immutable title and subtitle pair; toString passes a builder holding title and " (" to
 * StringUtils2.join with subtitle and ")".
 */
package app.masjid;

import app.io.StringUtils2;

public final class TitledItem {
  public final String title;
  public final String subtitle;

  public TitledItem(final String title, final String subtitle) {
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public String toString() {
    return StringUtils2.join(new StringBuilder().append(title).append(" ("), subtitle, ")");
  }
}
