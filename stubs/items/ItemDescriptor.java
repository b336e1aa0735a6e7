// Stand-in for ItemDescriptor, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package items;

public class ItemDescriptor {
    public int flags;
    public items.StringRefs stringRefs;
    public ItemDescriptor() {}
}
