/*
 * Plain weak reference to a value; get() returns null once the referent is collected.
 */
package refs;

import java.lang.ref.WeakReference;

public final class WeakValue extends WeakReference {
    public WeakValue(Object obj) {
        super(obj);
    }
}
