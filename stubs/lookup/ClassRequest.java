// Stand-in for ClassRequest, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package lookup;

public class ClassRequest {
    public names.ClassIdHolder classId;
    public ClassRequest() {}
}
