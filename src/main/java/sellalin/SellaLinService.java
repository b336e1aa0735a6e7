/*
 * Binder service interface with one call, registerCallback, and a descriptor built like the
 * callback's.
 */
package sellalin;

import android.os.IInterface;

public interface SellaLinService extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportService".replace('$', '.');

    void registerCallback(SellaLinCallback sellaLinCallback);
}
