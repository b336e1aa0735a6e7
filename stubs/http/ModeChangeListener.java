// Stand-in for ModeChangeListener, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package http;

public class ModeChangeListener {
    public static java.util.regex.Pattern PATTERN;
    public ModeChangeListener() {}
    public java.nio.charset.Charset charset(Object a0) { return null; }
}
