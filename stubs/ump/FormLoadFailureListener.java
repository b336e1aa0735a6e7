// Stand-in for ump.FormLoadFailureListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ump;

public interface FormLoadFailureListener {
}
