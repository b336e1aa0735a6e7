package app.consent;

/**
 * On each get, pulls the config, the consent state and the form loader state from three providers,
 * in that order. It wraps them in a new ConsentResult.
 */
public final class ConsentStateFactory implements Supplier {
    public final ValueProvider configSupplier;
    public final ValueProvider stateSupplier;
    public final ValueProvider executorSupplier;

    public ConsentStateFactory(Factory configFactory, StateProvider stateProvider, Factory executorFactory) {
        this.configSupplier = configFactory;
        this.stateSupplier = stateProvider;
        this.executorSupplier = executorFactory;
    }

    @Override
    public final Object get() {
        ConsentConfig config = (ConsentConfig) this.configSupplier.get();
        // The state provider is cast back to StateProvider to use its typed get.
        ConsentState state = ((StateProvider) this.stateSupplier).get();
        // The executorSupplier field actually yields a FormLoaderState, which the cast requires.
        FormLoaderState loaderState = (FormLoaderState) this.executorSupplier.get();
        return new ConsentResult(config, state, loaderState);
    }
}
