// Stand-in for protobuf-javalite's UninitializedMessageException as the bundled reCAPTCHA client's copy
// names it (r3_2 there): a parsed message lacks required fields.
package app.network2;

public class ProtoError extends RuntimeException {
    public ProtoError() {
        super("Message was missing required fields.");
    }
}
