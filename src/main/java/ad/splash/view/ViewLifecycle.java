/*
 * A refresh and release pair, the same two methods as AdView but without getView.
 */
package ad.splash.view;

public interface ViewLifecycle {
    void refresh();

    void release();
}
