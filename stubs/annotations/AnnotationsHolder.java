// Stand-in for a renamed kotlin-reflect holder of the empty annotation set, used by app/util3/AppUtils.kt.
package annotations;

public final class AnnotationsHolder {
    public static final AnnotationSet EMPTY = new AnnotationSet() {
        @Override public boolean isEmpty() { return true; }
    };
    public static final AnnotationSet DEFAULT = EMPTY;

    private AnnotationsHolder() {}
}
