// Stand-in for app.consent.BackgroundInitTask, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class BackgroundInitTask implements Runnable {
    public BackgroundInitTask(Object a0) {}

    @Override
    public void run() { }
}
