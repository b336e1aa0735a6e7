// Stand-in for Annotation2, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package app.protobuf;

public class Annotation2 {
    public Annotation2() {}
}
