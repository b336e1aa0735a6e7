// Stand-in for app.lang.FailureResult, kotlin-stdlib's Result.Failure (bundled copy, renamed); only the members the bundled code calls.
package app.lang;

public class FailureResult {
    public final Throwable exception;
    public FailureResult(Throwable exception) { this.exception = exception; }
}
