// Stand-in for loading.LoadCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package loading;

public interface LoadCallback {
    default void setLevel(int a0) {}
    default void onConsentFormLoadFailure(com.google.android.ump.FormError a0) {}
}
