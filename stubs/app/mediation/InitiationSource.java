// Stand-in for app.mediation.InitiationSource, an internal of a bundled ad SDK (renamed) that no served package holds:
// who started an ad load; only the value the bundled code names.
package app.mediation;

public enum InitiationSource {
    PUBLISHER_INITIATED
}
