// Stand-in for ads.api.SignalData, an internal of a bundled ad SDK (AppLovin, renamed) that no served package holds: the error a failed signal collection
// hands back (app.mediation.AdError is one); only the members the bundled code calls.
package ads.api;

public interface SignalData {
}
