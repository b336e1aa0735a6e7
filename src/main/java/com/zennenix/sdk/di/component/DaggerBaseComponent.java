/*
 * Implements BaseComponent by building, once at construction, a chain of cached providers and one
 * members injector per injectable type. Data flows from the HTTP pieces (interceptors, client,
 * Gson, converter factory, Retrofit) to the API service, then to the repository and the service.
 * These, together with Gson and SharedPreferences taken from an ApplicationComponent, feed the
 * injectors. Builder.build supplies default modules and requires the ApplicationComponent, and
 * each inject overload just delegates to its prebuilt injector.
 */
package com.zennenix.sdk.di.component;

import android.content.SharedPreferences;

import com.zennenix.sdk.broadcastreceiver.BluetoothStatusChangeReceiver;
import com.zennenix.sdk.broadcastreceiver.BluetoothStatusChangeReceiver_MembersInjector;
import com.zennenix.sdk.broadcastreceiver.HostAppRunningStatusReceiver;
import com.zennenix.sdk.broadcastreceiver.HostAppRunningStatusReceiver_MembersInjector;
import com.zennenix.sdk.data.apiservice.ZennenixApiService;
import com.zennenix.sdk.data.repository.ZennenixRepository;
import com.zennenix.sdk.data.service.ZennenixService;
import com.zennenix.sdk.di.module.NetworkModule;
import com.zennenix.sdk.di.module.NetworkModule_ProvideFactoryFactory;
import com.zennenix.sdk.di.module.NetworkModule_ProvideGsonFactory;
import com.zennenix.sdk.di.module.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.zennenix.sdk.di.module.NetworkModule_ProvideInterceptorFactory;
import com.zennenix.sdk.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.zennenix.sdk.di.module.NetworkModule_ProvideRetrofitFactory;
import com.zennenix.sdk.di.module.ServiceModule;
import com.zennenix.sdk.di.module.ServiceModule_ProvideZennenixApiServiceFactory;
import com.zennenix.sdk.di.module.ServiceModule_ProvideZennenixServiceFactory;
import com.zennenix.sdk.di.module.ServiceModule_ProvideUserRepositoryFactory;
import com.zennenix.sdk.model.ZennenixAPIParams;
import com.zennenix.sdk.model.ZennenixAPIParams_MembersInjector;
import com.zennenix.sdk.service.Zennenix;
import com.zennenix.sdk.service.Zennenix_MembersInjector;
import com.zennenix.sdk.ui.activity.ZennenixMainActivity;
import com.zennenix.sdk.ui.activity.ZennenixMainActivity_MembersInjector;
import com.zennenix.sdk.ui.activity.ExitAppActivity;
import com.zennenix.sdk.ui.fragment.DummySectionFragment;
import com.zennenix.sdk.ui.fragment.DummySectionFragment_MembersInjector;
import com.zennenix.sdk.util.ZennenixInstance;
import com.zennenix.sdk.util.ZennenixInstance_MembersInjector;
import com.zennenix.sdk.util.ZennenixLinkMovementMethod;
import com.zennenix.sdk.util.ZennenixLinkMovementMethod_MembersInjector;

import unnamed.Converter;
import unnamed.DoubleCheck;
import unnamed.Gson;
import unnamed.HttpLoggingInterceptor;
import unnamed.Interceptor;
import unnamed.MembersInjector;
import unnamed.MembersInjectors;
import unnamed.OkHttpClient;
import unnamed.Preconditions;
import unnamed.Provider;
import unnamed.Retrofit;

public final class DaggerBaseComponent implements BaseComponent {
  /**
   * Injector fields are assigned once in initialize and are only read afterwards, by the inject
   * overloads.
   */
  private MembersInjector<BluetoothStatusChangeReceiver>
      bluetoothStatusChangeReceiverMembersInjector;

  private MembersInjector<HostAppRunningStatusReceiver>
      hostAppRunningStatusReceiverMembersInjector;

  private MembersInjector<ZennenixAPIParams> zennenixAPIParamsMembersInjector;

  private MembersInjector<Zennenix> zennenixMembersInjector;

  private MembersInjector<ZennenixMainActivity> zennenixMainActivityMembersInjector;

  private MembersInjector<DummySectionFragment> dummySectionFragmentMembersInjector;

  private MembersInjector<ZennenixInstance> zennenixInstanceMembersInjector;

  private MembersInjector<ZennenixLinkMovementMethod> zennenixLinkMovementMethodMembersInjector;

  /**
   * The one binding obtained from outside this component. Every injector except
   * ZennenixLinkMovementMethod's reads it, and ExitAppActivity's no-op reads nothing.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Converter.Factory> provideFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ZennenixApiService> provideZennenixApiServiceProvider;

  private Provider<ZennenixRepository> provideUserRepositoryProvider;

  private Provider<ZennenixService> provideZennenixServiceProvider;

  /**
   * Private, so instances come only from Builder.build, which ensures both modules and the
   * ApplicationComponent are set before initialize reads them.
   */
  private DaggerBaseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from providers assigned above it, so moving a line above
   * its dependencies would hand a null provider to the factory. DoubleCheck makes each wrapped
   * provider create its value on the first get() and return that same value afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpLoggingInterceptorFactory.create(
                builder.networkModule));

    this.provideInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInterceptorFactory.create(builder.networkModule));

    // The client takes both interceptor providers. Because they are DoubleCheck-wrapped, the
    // client gets the same interceptor objects as any other consumer.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideHttpLoggingInterceptorProvider,
                provideInterceptorProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.provideFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFactoryFactory.create(
                builder.networkModule, provideGsonProvider));

    // One Retrofit instance combines the single client and converter factory. The API service,
    // repository and service below all sit on it.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, provideOkHttpClientProvider, provideFactoryProvider));

    this.provideZennenixApiServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideZennenixApiServiceFactory.create(
                builder.serviceModule, provideRetrofitProvider));

    // The repository wraps the single API service and the service wraps the single repository, so
    // every injected ZennenixService shares one network stack.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideUserRepositoryFactory.create(
                builder.serviceModule, provideZennenixApiServiceProvider));

    this.provideZennenixServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideZennenixServiceFactory.create(
                builder.serviceModule, provideUserRepositoryProvider));

    // Must be assigned before the injectors below, because several of them capture this provider
    // reference.
    this.sharedPreferencesProvider =
        new com_zennenix_sdk_di_component_ApplicationComponent_sharedPreferences(
            builder.applicationComponent);

    // Creating an injector asks no provider for a value. The receiver injectors, for example,
    // store the SharedPreferences provider and call get() only inside injectMembers.
    this.zennenixMainActivityMembersInjector =
        ZennenixMainActivity_MembersInjector.create(
            provideZennenixServiceProvider, sharedPreferencesProvider, provideGsonProvider);

    this.dummySectionFragmentMembersInjector =
        DummySectionFragment_MembersInjector.create(sharedPreferencesProvider);

    this.zennenixMembersInjector =
        Zennenix_MembersInjector.create(
            provideZennenixServiceProvider, sharedPreferencesProvider, provideGsonProvider);

    this.zennenixLinkMovementMethodMembersInjector =
        ZennenixLinkMovementMethod_MembersInjector.create(
            provideZennenixServiceProvider, provideGsonProvider);

    this.hostAppRunningStatusReceiverMembersInjector =
        HostAppRunningStatusReceiver_MembersInjector.create(sharedPreferencesProvider);

    this.bluetoothStatusChangeReceiverMembersInjector =
        BluetoothStatusChangeReceiver_MembersInjector.create(sharedPreferencesProvider);

    this.zennenixAPIParamsMembersInjector =
        ZennenixAPIParams_MembersInjector.create(sharedPreferencesProvider);

    this.zennenixInstanceMembersInjector =
        ZennenixInstance_MembersInjector.create(sharedPreferencesProvider, provideGsonProvider);
  }

  @Override
  public void inject(BluetoothStatusChangeReceiver bluetoothStatusChangeReceiver) {
    // Each call runs injection again, so injecting the same receiver twice asks the
    // ApplicationComponent for SharedPreferences twice.
    bluetoothStatusChangeReceiverMembersInjector.injectMembers(bluetoothStatusChangeReceiver);
  }

  @Override
  public void inject(HostAppRunningStatusReceiver hostAppRunningStatusReceiver) {
    hostAppRunningStatusReceiverMembersInjector.injectMembers(hostAppRunningStatusReceiver);
  }

  @Override
  public void inject(ZennenixAPIParams zennenixAPIParams) {
    zennenixAPIParamsMembersInjector.injectMembers(zennenixAPIParams);
  }

  @Override
  public void inject(Zennenix zennenix) {
    zennenixMembersInjector.injectMembers(zennenix);
  }

  @Override
  public void inject(ZennenixMainActivity zennenixMainActivity) {
    zennenixMainActivityMembersInjector.injectMembers(zennenixMainActivity);
  }

  @Override
  public void inject(ExitAppActivity exitAppActivity) {
    // ExitAppActivity has no injector field in this class. The no-op injector leaves the activity
    // unchanged.
    MembersInjectors.<ExitAppActivity>noOp().injectMembers(exitAppActivity);
  }

  @Override
  public void inject(DummySectionFragment dummySectionFragment) {
    dummySectionFragmentMembersInjector.injectMembers(dummySectionFragment);
  }

  @Override
  public void inject(ZennenixInstance zennenixInstance) {
    zennenixInstanceMembersInjector.injectMembers(zennenixInstance);
  }

  @Override
  public void inject(ZennenixLinkMovementMethod zennenixLinkMovementMethod) {
    zennenixLinkMovementMethodMembersInjector.injectMembers(zennenixLinkMovementMethod);
  }

  /**
   * Each setter rejects null through Preconditions.checkNotNull and returns this for chaining. A
   * Builder is obtained only through DaggerBaseComponent.builder().
   */
  public static final class Builder {
    private NetworkModule networkModule;
    private ServiceModule serviceModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: builder().applicationComponent(app).build() gets a default NetworkModule and
     * ServiceModule. Omitting applicationComponent throws IllegalStateException naming that class,
     * since SharedPreferences has no other source.
     */
    public BaseComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts the ApplicationComponent's sharedPreferences() method to a Provider without caching, so
   * each get() calls that method afresh.
   */
  static class com_zennenix_sdk_di_component_ApplicationComponent_sharedPreferences
      implements Provider<SharedPreferences> {
    private final ApplicationComponent applicationComponent;

    com_zennenix_sdk_di_component_ApplicationComponent_sharedPreferences(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedPreferences get() {
      // A null from sharedPreferences() becomes a NullPointerException with this message at
      // injection time, instead of being written into a field.
      return Preconditions.checkNotNull(
          applicationComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
