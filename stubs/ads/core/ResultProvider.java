// Stand-in for ads.core.ResultProvider, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.core;

public class ResultProvider {
    public final java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
    public Object computeResult() { return null; }
}
