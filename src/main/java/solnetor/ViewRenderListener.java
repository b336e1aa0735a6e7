/*
 * Receives view events with an integer key; TimeoutTask installs one on its container.
 */
package solnetor;

import android.view.View;

import viewevent.ViewEvent;

public interface ViewRenderListener {

	void onViewEvent(View view, int eventKey, ViewEvent eventInfo);
}
