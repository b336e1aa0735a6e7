// Stand-in for binding.ValueType, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package binding;

public class ValueType {
    public final Class rawClass;

    public ValueType(Class rawClass) {
        this.rawClass = rawClass;
    }

    @Override
    public String toString() {
        return "[value type; class " + rawClass.getName() + "]";
    }
}
