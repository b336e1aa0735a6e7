// Stand-in for ReflectClass, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package reflection;

public class ReflectClass {
    public ReflectClass() {}
    public ReflectClass(Object a0) {}
}
