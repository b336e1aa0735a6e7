// Stand-in for Ab_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only named as a cast type by the bundled code.
package com.google.android.gms.internal.ads;

public class Ab_2 {
}
