// Stand-in for renamed kotlin-reflect names of the built-in classes, used by app/util3/AppUtils.kt.
package uh;

public final class J_2 {
    public static final uh.G_2 C = uh.G_2.L("Array");

    private J_2() {}
}
