// Stand-in for Mask, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package content;

public class Mask {
    public Mask() {}
    public Mask(content.MaskMode a0, animatable.AnimatableShape a1, animatable.AnimatableInteger a2, boolean a3) {}
}
