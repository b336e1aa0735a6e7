// Stand-in for ump.DebugSettingsBuilder, UMP's debug settings builder (shrunk; no served package holds the bundled copy); only the members the bundled code calls.
package ump;

import java.util.ArrayList;
import java.util.List;

public class DebugSettingsBuilder {
    public final Object context;
    public boolean forceTesting;
    public int debugGeography;
    public final List<String> testDeviceIds = new ArrayList<>();

    public DebugSettingsBuilder(Object context) {
        this.context = context;
    }

    public DebugSettingsBuilder build() { return this; }
}
