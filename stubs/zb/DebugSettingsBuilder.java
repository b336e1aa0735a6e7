// Stand-in for zb.DebugSettingsBuilder, UMP's ConsentDebugSettings.Builder (shrunk, missing): debugging off unless set.
package zb;

import L.DebugSettings;

public class DebugSettingsBuilder {
    public boolean enabled;
    public int geography;

    public DebugSettingsBuilder(Object context) {}

    public DebugSettings build() {
        return new DebugSettings(enabled, geography);
    }
}
