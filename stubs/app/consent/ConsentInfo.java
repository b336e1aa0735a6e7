// Stand-in for app.consent.ConsentInfo, the UMP consent SDK's consent information (missing): the application, its stored config and the executor.
package app.consent;

import android.app.Application;

import java.util.concurrent.Executor;

public class ConsentInfo {
    public final Application application;
    public final ConsentConfig config;
    public final Executor executor;

    public ConsentInfo(Application application, ConsentConfig config, Executor executor) {
        this.application = application;
        this.config = config;
        this.executor = executor;
    }
}
