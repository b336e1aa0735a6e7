// Stand-in for AddButtonClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package ui;

public interface AddButtonClickListener {
    default void onFailure(Throwable a0, String a1, float a2) {}
}
