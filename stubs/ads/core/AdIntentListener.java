// Stand-in for AdIntentListener, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.core;

public interface AdIntentListener {
    default void onIntentReceived(android.content.Intent intent) {}
}
