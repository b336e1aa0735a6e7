// Stand-in for stream.ForwardingByteSource, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package stream;

import ads.tpat.*;
import stream.Buffer;
import stream.ForwardingByteSource;

public class ForwardingByteSource {
    public ForwardingByteSource(Object a0) {}
    public long read(Buffer sink, long byteCount) { return 0; }
}
