/*
 * Holds a Java Class and returns it from B. Two wrappers are equal when their classes match by
 * ClickHelper.areEqual, hashing follows the class, and toString marks Kotlin reflection as
 * unavailable.
 */
package kotlin.jvm.internal;

import app.click.ClickHelper;

/**
 * Wraps a Java class for use when Kotlin reflection is not available.
 */
public final class f_2 implements U_2 {

    public final Class<?> A;

    public f_2(Class<?> jClass) {
        A = jClass;
    }

    @Override
    public Class<?> B() {
        return A;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof f_2)
                && (ClickHelper.areEqual(A, ((f_2) other).A));
    }

    @Override
    public int hashCode() {
        return A.hashCode();
    }

    @Override
    public String toString() {
        return A + " (Kotlin reflection is not available)";
    }
}
