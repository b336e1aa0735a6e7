package app.io;

import java.io.IOException;

/**
 * Holds a parser and turns the object it reads into an ASN.1
 * <code>Primitive</code>.
 */
public final class ASN1Holder implements ASN1Encodable, ASN1Convertible {
    public ASN1StreamParser delegate;

    /**
     * Get the ASN.1 <code>Primitive</code>
     *
     * @return the representation of the ASN.1 <code>Primitive</code>
     * @throws IOException if reading the object fails
     */
    @Override
    public final ASN1Primitive toPrimitive() throws IOException {
        // Read failures propagate as IOException. toPrimitiveUnchecked is the variant that turns
        // them into an unchecked exception.
        return new ASN1PrimitiveWrapper(this.delegate.readObject());
    }

    /**
     * Get the ASN.1 <code>Primitive</code>, wrapping read failures in an
     * <code>IllegalStateException</code>
     *
     * @return the representation of the ASN.1 <code>Primitive</code>
     */
    @Override
    public final ASN1Primitive toPrimitiveUnchecked() {

        try {
            return new ASN1PrimitiveWrapper(this.delegate.readObject());
        } catch (IOException e) {
            // Only the message is kept; the IOException is not attached as the cause.
            throw new IllegalStateException(e.getMessage());
        }
    }
}
