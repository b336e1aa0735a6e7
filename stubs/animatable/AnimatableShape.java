// Stand-in for AnimatableShape, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package animatable;

public class AnimatableShape {
    public AnimatableShape() {}
    public AnimatableShape(Object a0) {}
}
