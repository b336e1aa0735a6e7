// Stand-in for the renamed kotlin-reflect error-class test, used by app/util3/AppUtils.kt.
package app.typecheck;

public final class ErrorClassCheck {
    /** Whether the descriptor stands for an unresolved class. */
    public static boolean isError(Object descriptor) {
        return descriptor instanceof Error;
    }

    /** A class that could not be resolved. */
    public static class Error {
    }
}
