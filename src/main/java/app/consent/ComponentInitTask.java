/*
 * Runnable that wraps its FormMessageHandler in a BackgroundInitTask and hands that task to the
 * handler's own executor, so the work runs there rather than on the caller's thread.
 */
package app.consent;

public final class ComponentInitTask implements Runnable {
  public final FormMessageHandler component;

  public ComponentInitTask(FormMessageHandler component) {
    this.component = component;
  }

  @Override
  public void run() {
    FormMessageHandler component = this.component;
    BackgroundInitTask task = new BackgroundInitTask(component);
    component.executor.execute(task);
  }
}
