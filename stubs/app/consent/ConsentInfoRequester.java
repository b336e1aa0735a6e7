// Stand-in for app.consent.ConsentInfoRequester, the UMP consent SDK's consent-info requester (missing): the executor its requests run on.
package app.consent;

import java.util.concurrent.Executor;

public class ConsentInfoRequester {
    public final Executor executor;

    public ConsentInfoRequester(Executor executor) {
        this.executor = executor;
    }
}
