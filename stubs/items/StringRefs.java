// Stand-in for StringRefs, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package items;

public class StringRefs {
    public boolean keyRef;
    public boolean valueRef;
    public StringRefs() {}
}
