// Stand-in for ArrowAnimationListener, a Google Play services App Set ID client internal (renamed); only the members the bundled code calls.
package appsetclient;

public class ArrowAnimationListener {
    public ArrowAnimationListener() {}
}
