// Stand-in for app.scope.KindFilter, kotlin-reflect's descriptor kind filter (bundled copy, renamed); only the members the bundled code calls.
package app.scope;

public class KindFilter {
    public static final KindFilter DEFAULT = new KindFilter();
}
