// Stand-in for AdGroupState, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package adstate;

public enum AdGroupState {
    CREATOR;
    public adstate.AdGroupState fromBundle(android.os.Bundle a0) { return null; }
}
