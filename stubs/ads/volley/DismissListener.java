// Stand-in for ads.volley.DismissListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.volley;

public class DismissListener {
    public DismissListener(Object a0) {}
}
