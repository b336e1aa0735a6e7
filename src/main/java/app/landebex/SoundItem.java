/*
 * Plain row data: display name, index, file path and icon resource.
 */
package app.landebex;

public final class SoundItem {
  public String  name;
  public int     index;
  public String path;
  public int    iconRes;
}
