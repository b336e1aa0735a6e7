package svg;

/** An SVG that could not be read or parsed. */
public final class SvgLoadException extends Exception {
    public SvgLoadException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
