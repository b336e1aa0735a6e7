// Stand-in for Dependency2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package dependencies;

public class Dependency2 {
    public Dependency2() {}
    public java.util.Set getKeys() { return null; }
}
