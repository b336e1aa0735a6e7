// Stand-in for a renamed protobuf-lite InvalidProtocolBufferException, used by app/util3/AppUtils.kt and app/util2/SdkUtils.kt.
package proto;

public class ProtocolDecodeException extends java.io.IOException {
    public ProtocolDecodeException(String message) { super(message); }

    public static ProtocolDecodeException invalidUtf8() { return new ProtocolDecodeException("Protocol message had invalid UTF-8."); }

    public static ProtocolDecodeException create() { return invalidUtf8(); }
}
