/*
 * Provider that, on each get(), casts the injected provider's value to an Application and builds a
 * new ConsentConfig from it, keeping no instance of its own.
 */
package app.consent;

import android.app.Application;

public final class ApplicationStorageProvider implements ListItem {

  public final Provider2 applicationProvider;

  public ApplicationStorageProvider(inject.InstanceProvider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = (Application) applicationProvider.get();
    ConsentConfig consentConfig = new ConsentConfig(application);
    return consentConfig;
  }
}
