/*
 * Serializable holder for one masjid admin, filled by parseMasjid.
 */
package app.masjid;

public final class Admin implements java.io.Serializable {
  public int userId;
  public String name;
  public String email;
  public String phone;
  public int role;
}
