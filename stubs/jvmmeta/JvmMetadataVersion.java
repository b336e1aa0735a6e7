// Stand-in for JvmMetadataVersion, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package jvmmeta;

public class JvmMetadataVersion {
    public static jvmmeta.JvmMetadataVersion LATEST = new jvmmeta.JvmMetadataVersion();
    public JvmMetadataVersion() {}
    public JvmMetadataVersion(Object a0, boolean a1) {}
    public boolean isCompatibleWith(jvmmeta.JvmMetadataVersion a0) { return false; }
}
