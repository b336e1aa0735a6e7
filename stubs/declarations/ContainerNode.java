// Stand-in for ContainerNode, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package declarations;

public class ContainerNode {
    public ContainerNode() {}
}
