// Stand-in for app.database.ViewEventListener, the view-event listener that the web container implements, a Pangle (ByteDance) ad SDK internal (renamed) of its web render layer; no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.database;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(View view, int eventId, DatabaseProvider operation);
}
