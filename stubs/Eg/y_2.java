// Stand-in for OkHttp (shrunk name in the bundled Retrofit converter): ResponseBody — M is source(), whose A0 is inputStream().
package Eg;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class y_2 implements Closeable {
    public static final class Source {
        public final InputStream in;

        public Source(InputStream in) {
            this.in = in;
        }

        public InputStream A0() {
            return in;
        }
    }

    public final Source source;

    public y_2(InputStream in) {
        this.source = new Source(in);
    }

    public Source M() {
        return source;
    }

    public void close() {
        try {
            source.in.close();
        } catch (IOException ignored) {
        }
    }
}
