/*
 * Serializable notice of a masjid; the deprecated year-1900 Date constructor gives endDate a
 * far-future default.
 */
package app.masjid;

import java.util.Date;

public final class MasjidInformation implements java.io.Serializable {
  public String id;
  public String title;
  public String body;
  public String footnote;
  public Date beginDate;
  public Date endDate = new Date(999, 12, 31);
}
