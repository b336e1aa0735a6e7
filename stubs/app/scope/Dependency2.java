// Stand-in for app.scope.Dependency2, kotlin-reflect's member scope companion (bundled copy, renamed); only the members the bundled code calls.
package app.scope;

public class Dependency2 {
    public static final Dependency2 INSTANCE = new Dependency2();
}
