// Stand-in for ResultCallback2, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package callbacks;

public class ResultCallback2 {
    public ResultCallback2() {}
}
