// Stand-in for Layer, a Lottie internal (the Pangle SDK's Lottie fork, renamed); only the members the bundled code calls.
package layer;

public class Layer {
    public Layer() {}
    /** The layer id. */
    public long id;
    public Layer(java.util.ArrayList a0, com.bytedance.adsdk.LD.r_2 a1, String a2, long a3, layer.LayerType a4, long a5, String a6, java.util.ArrayList a7, animatable.TransformHolder a8, int a9, int a10, int a11, float a12, float a13, float a14, float a15, animatable.AnimatableValueHolder a16, animatable.AnimatableTextProperties a17, java.util.ArrayList a18, layer.MatteType a19, animatable.AnimatableScalar a20, boolean a21, content.ContentModel a22, lottieparse.DropShadowEffect a23) { this.id = a3; }
}
