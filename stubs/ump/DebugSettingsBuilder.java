// Stand-in for ump.DebugSettingsBuilder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ump;

public class DebugSettingsBuilder {
    public DebugSettingsBuilder(Object a0) {}
    public Object forceTesting;
    public Object debugGeography;
    public Object testDeviceIds;
    public Object build() { return null; }
}
