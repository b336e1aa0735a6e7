// Stand-in for zb.ConsentRequestParameters, UMP's ConsentRequestParameters (shrunk, missing): the request's debug settings.
package zb;

import L.DebugSettings;

public class ConsentRequestParameters {
    public DebugSettings debugSettings;
}
