// Stand-in for app.consent.ConsentComponents, the UMP consent SDK's entry to its component (missing): one component for the process.
package app.consent;

import android.content.Context;

public class ConsentComponents {
    private static ConsentComponent component;

    public static synchronized Object from(Context context) {
        if (component == null) {
            component = new ConsentComponent();
        }
        return component;
    }
}
