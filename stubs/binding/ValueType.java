// Stand-in for binding.ValueType, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package binding;

public class ValueType {
}
