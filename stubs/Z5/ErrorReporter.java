// Stand-in for the error reporter of the bundled AppLovin SDK (Z5, renamed; no served package holds it). No report reaches a network.
package Z5;

import java.util.Map;

public class ErrorReporter {
    public void report(String tag, String method, Throwable error, Map details) {
    }
}
