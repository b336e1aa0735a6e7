// Stand-in for Typed, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package encoding;

public interface Typed {
}
