/*
 * Holds one resource read from the manifest: its url, md5 and numeric type.
 */
package ads.resources;

// ресурс из манифеста
public final class ResourceEntry {

    // url ресурса
    public String url;

    // md5 ресурса
    public String md5;

    // тип ресурса
    public int type;

    @Override
    public final boolean equals(Object o_) {
        // Two entries match only when this entry's url and md5 are non-null and equal to the
        // other's, and type is not compared. A non-entry falls to Object identity, which is false
        // here.
        if (o_ instanceof ResourceEntry) {
            String url = this.url;
            if (url != null && url.equals(((ResourceEntry) o_).url)) {
                String md5 = this.md5;
                return md5 != null && md5.equals(((ResourceEntry) o_).md5);
            }
            return false;
        }

        return super.equals(o_);
    }
}
