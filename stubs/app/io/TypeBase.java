// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1UniversalType: makes a value of one universal type from its contents.
package app.io;

public abstract class TypeBase {
    public final Class javaClass;

    public TypeBase(Class javaClass) {
        this.javaClass = javaClass;
    }

    public abstract ASN1Primitive createType(TypeReader reader);
}
