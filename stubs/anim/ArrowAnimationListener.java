// Stand-in for anim.ArrowAnimationListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package anim;

public interface ArrowAnimationListener {
}
