/*
 * Callback interface that receives an Android Context through onContextReady.
 */
package contextstore;

import android.content.Context;

public interface ContextCallback {
    void onContextReady(Context context);
}
