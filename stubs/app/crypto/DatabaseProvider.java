// Stand-in for app.crypto.DatabaseProvider, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.crypto;

public interface DatabaseProvider {
    public static Object linkTable = null;
    public static Object record(Object a0, Object a1, Object a2, Object a3) { return null; }
}
