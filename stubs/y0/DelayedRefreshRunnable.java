// Stand-in for y0.DelayedRefreshRunnable, a class of the bundled SDKs renamed by the shrinker; in the UMP consent SDK it is the provider of the application.
package y0;

public class DelayedRefreshRunnable implements app.consent.ValueProvider {
    public android.app.Application application;

    @Override
    public Object get() {
        return application;
    }
}
