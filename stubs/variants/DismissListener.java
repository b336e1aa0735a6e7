// Stand-in for DismissListener, an internal class of kotlinx-serialization-json (renamed by the shrinker); only the members the bundled code calls.
package variants;

public interface DismissListener {
}
