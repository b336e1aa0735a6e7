/*
 * Holds the context, app info, callback, route store and app and country strings for one route
 * request, with no logic.
 */
package grs;

import android.content.Context;

import app.route.RouteConfigStore;

public final class GrsRequestInfo implements ColorGradientDrawable {

    public GrsRequestInfo() { }

    public Context context;
    public AppInfo baseInfo;
    public BroadcastRegistry callback;
    public RouteConfigStore httpClient;
    public String appName;
    public String issueCountry;
    public String regCountry;
}
