// Stand-in for AnyMatchHandler, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package graph;

public class AnyMatchHandler implements graph.SoundPickerDialog {
    public AnyMatchHandler() {}
    public AnyMatchHandler(conditions.CredentialTask a0, boolean[] a1) {}
}
