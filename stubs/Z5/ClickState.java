// Stand-in for the click state of the bundled AppLovin SDK (Z5, renamed; no served package holds it): whether a URI is being opened.
package Z5;

import java.util.concurrent.atomic.AtomicBoolean;

public class ClickState {
    public final AtomicBoolean openingUri = new AtomicBoolean();
}
