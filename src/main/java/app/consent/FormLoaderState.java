/*
 * State shared by form loading: pendingForm and loadedForm start as empty atomic references that
 * are filled later, for example by a FormLoadCallback given loadedForm. The context provider is
 * kept alongside them.
 */
package app.consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormLoaderState {
    public final AtomicReference pendingForm;
    public final AtomicReference loadedForm;

    public final Provider2 contextProvider;
    public Executor executor;

    public FormLoaderState(Provider2 contextProvider, ConsentExecutor executor) {
        this.pendingForm = new AtomicReference<>();
        this.loadedForm = new AtomicReference<>();
        this.contextProvider = contextProvider;
    }
}
