/*
 * Wraps a ContentProviderClient that may be null so it fits try-with-resources; close releases the
 * client when present and does nothing when it is null.
 */
package app.slice;

import android.content.ContentProviderClient;

public final class ProviderClientCloser implements AutoCloseable {
    public final ContentProviderClient client;

    public ProviderClientCloser(ContentProviderClient contentProviderClient) {
        this.client = contentProviderClient;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        ContentProviderClient contentProviderClient = this.client;
        if (contentProviderClient == null) {
            return;
        }
        contentProviderClient.close();
    }
}
