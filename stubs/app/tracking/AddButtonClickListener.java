// Stand-in for app.tracking.AddButtonClickListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.tracking;

public class AddButtonClickListener {
    public AddButtonClickListener(Object a0) {}
    public Object payload;
}
