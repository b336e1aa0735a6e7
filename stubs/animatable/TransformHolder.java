// Stand-in for TransformHolder, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animatable;

public class TransformHolder {
    public TransformHolder() {}
}
