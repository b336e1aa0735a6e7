// Stand-in for protocol.ProtocolDecodeException, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package protocol;

public interface ProtocolDecodeException {
}
