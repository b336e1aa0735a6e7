// Stand-in for ClassHeader, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package header;

public class ClassHeader extends metadata.ClassMetadata {
    public ClassHeader() {}
    public ClassHeader(header.ClassKind a0, jvmmeta.JvmMetadataVersion a1, String[] a2, String[] a3, String[] a4, String a5, int a6) {}
}
