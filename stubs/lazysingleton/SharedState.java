// Stand-in for SharedState, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package lazysingleton;

public class SharedState {
    public SharedState() {}
}
