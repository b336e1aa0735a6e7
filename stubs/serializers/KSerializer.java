// Stand-in for KSerializer, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package serializers;

public class KSerializer {
    public KSerializer() {}
}
