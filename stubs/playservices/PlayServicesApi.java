// Stand-in for playservices.PlayServicesApi, the App Set ID client of Play services (shrunk copy): Play services' availability; no Play services call is made; only the members the bundled code calls.
package playservices;

public class PlayServicesApi extends appsetclient.ArrowAnimationListener {
    public final android.content.Context context;
    public final com.google.android.gms.common.GoogleApiAvailabilityLight availability = com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance();
    public PlayServicesApi(android.content.Context context) { this.context = context; }
    /** No Play services call is made: the task fails as an unavailable API (status 17). */
    public com.google.android.gms.tasks.Task doRead(com.google.android.gms.common.api.internal.TaskApiCall call) { return new tasks.TaskImpl(null, new com.google.android.gms.common.api.ApiException(new com.google.android.gms.common.api.Status(17))); }
}
