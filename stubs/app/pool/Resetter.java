// Stand-in for app.pool.Resetter, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.pool;

public interface Resetter {
    default void accept(Object a0) {}
}
