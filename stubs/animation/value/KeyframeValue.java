// Stand-in for KeyframeValue, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animation.value;

public class KeyframeValue {
    public KeyframeValue() {}
}
