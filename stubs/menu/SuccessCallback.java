// Stand-in for menu.SuccessCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package menu;

public interface SuccessCallback {
    default void onSuccess(Object a0) {}
}
