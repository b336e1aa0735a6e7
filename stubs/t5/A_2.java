// Stand-in for a kotlin-reflect internal (bundled library copy, names scrambled): the class id of the kotlin.Metadata annotation.
package t5;

public final class A_2 {
    public static final uh.B_2 B = uh.B_2.K(new uh.C_2("kotlin.Metadata"));
}
