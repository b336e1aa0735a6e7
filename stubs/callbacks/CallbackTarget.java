// Stand-in for callbacks.CallbackTarget, an ExoPlayer internal (bundled copy, renamed): a listener; only the members the bundled code calls.
package callbacks;

public class CallbackTarget {
}
