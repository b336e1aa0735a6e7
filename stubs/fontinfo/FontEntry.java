// Stand-in for FontEntry, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package fontinfo;

public class FontEntry {
    public int weight;
    public boolean italic;
    public FontEntry() {}
}
