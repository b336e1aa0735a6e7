// Stand-in for DataItem, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.io;

public class DataItem {
    public DataItem() {}
    public boolean equals(app.io.DataItem a0) { return false; }
}
