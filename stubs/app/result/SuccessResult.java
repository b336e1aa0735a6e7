// Stand-in for kotlin.Result's box as the bundled reCAPTCHA client's Java coroutine bodies make and
// read it (Xg.Z_2 there): Java can't reach the inline class's box, so this holds the value (or a
// kotlin.Result.Failure) in a field of its own.
package app.result;

public final class SuccessResult {
    public final Object value;

    public SuccessResult(Object value) {
        this.value = value;
    }
}
