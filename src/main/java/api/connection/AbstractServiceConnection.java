package api.connection;

import android.content.ServiceConnection;

/**
 * Base class for service connections.
 */
public abstract class AbstractServiceConnection implements ServiceConnection {
}
