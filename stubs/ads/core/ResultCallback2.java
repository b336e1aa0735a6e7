// Stand-in for ads.core.ResultCallback2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.core;

public interface ResultCallback2 {
    void onResult(Object result);
}
