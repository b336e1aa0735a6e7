// Stand-in for app.callback.ListenerCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.callback;

import app.ad.tracking.*;
import app.callback.ListenerCallback;

public interface ListenerCallback {
    void accept(Object input);
}
