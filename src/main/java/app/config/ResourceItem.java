/*
 * Static resource entry holding a URL, an MD5 and a level; equality and hashing use only the URL
 * and MD5.
 */
package app.config;

public final class ResourceItem {

  public String url;
  public String md5;
  public int level;

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof ResourceItem))
      return super.equals(o);

    ResourceItem item = (ResourceItem) o;
    // Both url and md5 must be non-null and must match the other item's; level is ignored.
    return url != null && url.equals(item.url) && md5 != null && md5.equals(item.md5);
  }

  @Override
  public final int hashCode() {
    int result = url != null ? url.hashCode() : 0;
    return 31 * result + (md5 != null ? md5.hashCode() : 0);
  }
}
