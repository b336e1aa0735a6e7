// Stand-in for L.DebugSettings, UMP's ConsentDebugSettings (shrunk, missing): whether debugging is on and the debug geography.
package L;

public class DebugSettings {
    public final boolean enabled;
    public final int geography;

    public DebugSettings(boolean enabled, int geography) {
        this.enabled = enabled;
        this.geography = geography;
    }
}
