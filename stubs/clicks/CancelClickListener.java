// Stand-in for clicks.CancelClickListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package clicks;

public interface CancelClickListener {
}
