// Stand-in for the postback service of a bundled ad SDK (ads.core, renamed) that no served package holds:
// requests are kept on the object, sent nowhere.
package ads.core;

import java.util.ArrayList;
import java.util.List;

import network.Request;

public class PostbackService {
    public final List<Request> pending = new ArrayList<>();

    public void dispatchRequest(Request request, boolean retry) {
        synchronized (pending) {
            pending.add(request);
        }
    }
}
