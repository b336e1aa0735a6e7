// Stand-in for renamed kotlin-reflect type attributes, used by app/util3/AppUtils.kt.
package s1;

public final class j_2 {
    public static final j_2 C = new j_2();
}
