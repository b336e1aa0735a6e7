// Stand-in for BaseBridge, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package app.base;

public class BaseBridge {
    public BaseBridge() {}
}
