/*
 * Receives view events with an integer code, and render info results.
 */
package solnetor;

import android.view.View;

import viewevent.ViewEvent;

public interface ViewListener {

	void onViewEvent(View view, int x, ViewEvent event);

	void onInfo(RenderResult result);
}
