// Stand-in for app.consent.ConsentState, the UMP consent SDK's state shared by its tasks (missing): the main-thread handler and the form loader.
package app.consent;

import android.os.Handler;

public class ConsentState {
    public final Handler mainHandler;
    public final FormLoaderState loaderState;

    public ConsentState(Handler mainHandler, FormLoaderState loaderState) {
        this.mainHandler = mainHandler;
        this.loaderState = loaderState;
    }
}
