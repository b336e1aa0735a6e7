/*
 * Gives listeners the rendered view together with an integer type code.
 */
package solnetor;

import android.view.View;

public interface RenderViewProvider {
	View getView();
	int getViewType();
}
