// Stand-in for SourceValue, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package control;

public class SourceValue {
    public SourceValue() {}
}
