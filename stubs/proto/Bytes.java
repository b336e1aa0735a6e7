// Stand-in for renamed protobuf-lite internal constants, used by app/util3/AppUtils.kt.
package proto;

public final class Bytes {
    public static final byte[] EMPTY = new byte[0];
}
