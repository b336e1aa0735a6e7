// Stand-in for AnimationModeMapper, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.animation;

public class AnimationModeMapper {
    public static int[] $SwitchMap$animations$AnimationMode = java.util.stream.IntStream.rangeClosed(1, app.animation.AnimationMode.values().length).toArray();
    public AnimationModeMapper() {}
}
