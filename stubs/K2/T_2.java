// Stand-in for a renamed kotlin-reflect holder of special names and empty annotations, used by app/util3/AppUtils.kt.
package K2;

public final class T_2 {
    public static final Object C = annotations.AnnotationsHolder.EMPTY;
    public static final uh.G_2 D = uh.G_2.L("<no name provided>");

    private T_2() {}
}
