// Stand-in for IllegalShapeException, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package errors;

public class IllegalShapeException extends RuntimeException {
    public IllegalShapeException() {}
    public IllegalShapeException(int a0) { super(String.valueOf(a0)); }
    public IllegalShapeException(int a0, int a1) { super(String.valueOf(a0)); }
    public IllegalShapeException(String a0) { super(String.valueOf(a0)); }
    public IllegalShapeException(String a0, Object a1) { super(String.valueOf(a0)); }
}
