// Stand-in for CancelClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package dialogs;

public interface CancelClickListener {
    default void onError(String a0, Throwable a1) {}
    default void invoke(Object a0) {}
}
