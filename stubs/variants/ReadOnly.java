// Stand-in for ReadOnly, an internal class of kotlinx-serialization-json (renamed by the shrinker); only the members the bundled code calls.
package variants;

public interface ReadOnly {
}
