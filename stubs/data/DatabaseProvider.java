// Stand-in for data.DatabaseProvider, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package data;

public interface DatabaseProvider {
    default Object apply(Object a0) { return null; }
}
