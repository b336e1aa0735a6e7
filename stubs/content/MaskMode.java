// Stand-in for MaskMode, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package content;

public enum MaskMode {
    MASK_MODE_INTERSECT, MASK_MODE_NONE, MASK_MODE_SUBTRACT, MASK_MODE_ADD;
}
