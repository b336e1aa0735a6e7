/*
 * Declares the callback binder interface and its descriptor, built by replacing '$' with '.'.
 */
package sellalin;

import android.os.IInterface;

public interface SellaLinCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportCallback".replace('$', '.');
}
