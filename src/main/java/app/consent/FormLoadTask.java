package app.consent;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loads the form. A successful load is stored in the holder's loadedForm. Failures go to the
 * MilaViaConfigProvider listener.
 */
public final class FormLoadTask implements Runnable {
  public final FormLoaderState holder;

  public final WebConsentForm form;

  public FormLoadTask(FormLoaderState holder, WebConsentForm form) {
    this.holder = holder;
    this.form = form;
  }

  @Override
  public void run() {
    AtomicReference atomicReference = holder.loadedForm;
    Objects.requireNonNull(atomicReference);
    FormLoadCallback successListener = new FormLoadCallback(atomicReference);
    app.milavia.MilaViaConfigProvider failureListener =
        new app.milavia.MilaViaConfigProvider(0);
    form.loadForm(successListener, failureListener);
  }
}
