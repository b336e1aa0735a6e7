// Stand-in for a renamed SLF4J internal error report, used by app/util3/AppUtils.kt.
package log;

public final class ErrorReporter {
    public static void reportException(String message, Throwable t) {
        System.err.println(message);
        t.printStackTrace();
    }
}
