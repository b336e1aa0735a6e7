// Stand-in for PagerTouchListener, a Play Integrity client internal (renamed); only the members the bundled code calls.
package integrity;

public class PagerTouchListener {
    public PagerTouchListener() {}
}
