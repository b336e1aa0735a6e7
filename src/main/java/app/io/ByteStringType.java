package app.io;

/**
 * A factory that wraps the contents read by a TypeReader in a new ByteStringImpl, keyed by the
 * class passed to TypeBase.
 */
public final class ByteStringType extends TypeBase {
    public ByteStringType(Class cls) {
        super(cls);
    }

    @Override
    public final ASN1Primitive createType(TypeReader reader) {
        return new ByteStringImpl(reader.contents);
    }
}
