// Stand-in for binding.ValueReader, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package binding;

public class ValueReader {
    public Object deserialize(Object a0, Object a1) { return null; }
}
