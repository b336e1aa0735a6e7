// Stand-in for ClassMetadata, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package metadata;

public class ClassMetadata {
    public ClassMetadata() {}
}
