/*
 * D4_2 subclass that also implements D0_2, adding no members of its own.
 */
package ads.volley;

import com.google.android.gms.internal.ads.D0_2;
import com.google.android.gms.internal.ads.D4_2;

public final class TaggedRequest extends D4_2 implements D0_2 {
}
