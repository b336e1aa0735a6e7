// Stand-in for zb.MenuItemClickListener, UMP's ConsentRequestParameters (shrunk, missing): the request's debug settings.
package zb;

import L.DebugSettings;

public class MenuItemClickListener {
    public DebugSettings debugSettings;
}
