/*
 * Provider that builds a new FormLoaderState on each get() from the context provider and the
 * shared ConsentThreads executor.
 */
package app.consent;

public final class FormLoaderFactory implements ListItem {
    public final Provider2 contextProvider;

    public FormLoaderFactory(BroadcastRegistry contextModule) {
        this.contextProvider = contextModule;
    }

    @Override
    public Object get() {
        ConsentExecutor backgroundExecutor = ConsentThreads.executor;
        util.AppContext.requireNonNull(backgroundExecutor);
        return new FormLoaderState(contextProvider, backgroundExecutor);
    }

}
