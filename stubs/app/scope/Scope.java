// Stand-in for app.scope.Scope, kotlin-reflect's member scope (bundled copy, renamed): the descriptors it contributes; only the members the bundled code calls.
package app.scope;

public class Scope {
    public final java.util.Collection descriptors = new java.util.ArrayList();
    public java.util.Collection collect(KindFilter kindFilter, ActionReceiver nameFilter) { return descriptors; }
}
