/*
 * Checked exception with no message or cause, signalled by type alone.
 */
package app.media;

public final class ProvisionException extends Exception {
    public ProvisionException() {
    }
}
