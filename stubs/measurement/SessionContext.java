// Stand-in for SessionContext, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package measurement;

public class SessionContext {
    public measurement.OwnerKind kind;
    public SessionContext() {}
}
