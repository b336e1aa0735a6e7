// Stand-in for CityDetailFragment, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package descriptors;

public class CityDetailFragment {
    public CityDetailFragment() {}
    public void generateOverrides(names.NameFactory a0, java.util.Collection a1, java.util.Collection a2, classes.ClassDescriptor a3, overrides.ResultCollector a4) {}
}
