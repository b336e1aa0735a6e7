// Stand-in for ResourceReader, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package resources;

public class ResourceReader {
    public ResourceReader() {}
    public String getString(boolean a0) { return null; }
}
