// Stand-in for zb.DebugSettingsBuilder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package zb;

public class DebugSettingsBuilder {
    public DebugSettingsBuilder(Object a0) {}
    public static Object build() { return null; }
}
