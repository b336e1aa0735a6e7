// Stand-in for SliceProvider2, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package app.slice;

public class SliceProvider2 {
    public Object callback;
    public SliceProvider2() {}
}
