// Stand-in for ListItem, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.playback;

public class ListItem {
    public int primaryTotal;
    public int secondaryTotal;
    public ListItem() {}
}
