/*
 * Success-or-error callback that each render task hands to its rendering component.
 */
package solnetor;

import android.widget.FrameLayout;

public interface RenderCallback {

	void onSuccess(FrameLayout frameLayout, RenderResult result);

	void onError(int errorCode, String errorStr);
}
