// Stand-in for BoundMarker, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package bounds;

public class BoundMarker {
    public float value;
    public BoundMarker() {}
}
