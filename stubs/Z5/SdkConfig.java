// Stand-in for the configuration of the bundled AppLovin SDK (Z5, renamed; no served package holds it): its parameters, none fetched.
package Z5;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {
    public final Map params = new HashMap();

    public Map B() {
        return params;
    }
}
