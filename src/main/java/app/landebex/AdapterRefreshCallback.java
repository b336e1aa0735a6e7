package app.landebex;

/** A city pager adapter that HolderActivity tells to reload after it switched the active city. */
public interface AdapterRefreshCallback {
    void onRefresh();
}
