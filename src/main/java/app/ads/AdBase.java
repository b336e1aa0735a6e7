/*
 * Abstract subclass of H_2 whose only constructor passes null to its superclass constructor.
 */
package app.ads;

import com.google.android.gms.ads.H_2;

public abstract class AdBase extends H_2 {
    protected AdBase() {
        super(null);
    }
}
