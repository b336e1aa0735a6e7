// Stand-in for ControllerHolder, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package lookup;

public interface ControllerHolder {
}
