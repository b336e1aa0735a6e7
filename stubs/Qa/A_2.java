// Stand-in for Guava's overflow check of checked long arithmetic as a bundled copy names it (Qa.A_2.k).
package Qa;

public final class A_2 {
    public static void k(boolean condition, String methodName, long a, long b) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
        }
    }
}
