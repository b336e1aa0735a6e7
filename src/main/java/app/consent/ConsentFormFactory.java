/*
 * Provider that builds a new WebConsentForm on each get() from the values of its injected
 * providers: the Application, an ActivityHolder, a ConsentConfig and the FormContent. The web view
 * provider is passed on unresolved, so the form creates its web view only when it loads.
 */
package app.consent;

import android.app.Application;

public final class ConsentFormFactory implements ListItem {
  public final Provider2 applicationProvider;

  public final Provider2 settingsProvider;

  public final Provider2 configProvider;

  public final Provider2 storageProvider;

  public final Provider2 contentProvider;

  public final Provider2 webViewProvider;

  public ConsentFormFactory(
      inject.InstanceProvider applicationProvider,
      ScopedProvider settingsProvider,
      ScopedProvider configProvider,
      ScopedProvider storageProvider,
      inject.InstanceProvider contentProvider,
      WebViewFactory webViewProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.contentProvider = contentProvider;
    this.webViewProvider = webViewProvider;
  }

  @Override
  public Object get() {
    Application application = (Application) applicationProvider.get();
    DatabaseProvider settings = (DatabaseProvider) settingsProvider.get();
    // The casts are unchecked, so each provider must yield the type named here or get() fails with
    // ClassCastException.
    ActivityHolder activityHolder = (ActivityHolder) configProvider.get();
    ConsentConfig storage = (ConsentConfig) storageProvider.get();
    FormContent content = (FormContent) contentProvider.get();
    // The provider itself, not a web view, is handed over; WebConsentForm.loadForm casts it back
    // to WebViewFactory to reach that factory's providers.
    Provider2 webViewProvider = this.webViewProvider;
    WebConsentForm webConsentForm = new WebConsentForm(
        application,
        activityHolder,
        storage,
        content,
        webViewProvider
    );
    return webConsentForm;
  }
}
