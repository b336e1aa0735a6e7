// Stand-in for RangeException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package fields;

public class RangeException extends RuntimeException {
    public RangeException() {}
    public RangeException(Object a0, int a1, int a2, int a3) { super(a0 + ": " + a1 + " not in [" + a2 + ", " + a3 + "]"); }
}
