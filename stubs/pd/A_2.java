// Stand-in for A_2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package pd;

public class A_2 {
    public A_2() {}
    public static void A(android.content.Context a0) {}
}
