// Stand-in for layout.PostLayoutRunnable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package layout;

public interface PostLayoutRunnable {
    default void invoke(Object a0) {}
}
