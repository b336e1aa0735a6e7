// Stand-in for Guava's BaseEncoding.DecodingException as the bundled reCAPTCHA client's copy names it.
package app.network2;

import java.io.IOException;

public class b2 extends IOException {
    public b2(String message) {
        super(message);
    }
}
