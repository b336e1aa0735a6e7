// Stand-in for formats.AdLoadContext, what the render engines of the ad SDK get for one load (context, AdMob's callback); that SDK is the one the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
package formats

import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback

class AdLoadContext(
    val context: Context,
    val mediationAdLoadCallback: MediationAdLoadCallback<*, *>
)
