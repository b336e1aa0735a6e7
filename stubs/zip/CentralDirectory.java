// Stand-in for CentralDirectory, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package zip;

public class CentralDirectory {
    public CentralDirectory() {}
    public CentralDirectory(long a0, long a1, int a2, long a3, java.nio.ByteBuffer a4) {}
}
