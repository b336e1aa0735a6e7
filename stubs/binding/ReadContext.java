// Stand-in for binding.ReadContext, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package binding;

public class ReadContext {
    public Object getTypes() { return null; }
    public ValueReader findDeserializer(Object a0) { return null; }
    public Object reportError(Object a0) { return null; }
    public boolean isEnabled(Object a0) { return false; }
}
