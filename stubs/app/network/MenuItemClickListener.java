// Stand-in for app.network.MenuItemClickListener, an internal of a bundled ad/consent/analytics SDK that no served
// package holds (a client that tries a list of hosts in turn); only the members the bundled code calls. No reply
// is taken as handled, so the bundled code goes on to the next host.
package app.network;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class MenuItemClickListener {
    public Context context;
    public long lastAttemptTime;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public boolean started;
    public Handler handler;

    public abstract void prepare();

    public abstract Object[] getItems();

    public abstract void request(int index);

    public abstract void execute();

    public static boolean handleResponse(MenuItemClickListener listener, JSONObject response) {
        return false;
    }
}
