/*
 * Lazily created, process-wide singleton holding ad settings built from the A and B values of a
 * new O_2 builder.
 */
package ads.remote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class MobileAdsManager{
	public static MobileAdsManager instance;
	public com.google.android.gms.ads.Q_2 settings;

	// The format set is built here but not kept.
	static {
		new HashSet<>(Arrays.asList(new com.google.android.gms.ads.C_2[] {com.google.android.gms.ads.C_2.APP_OPEN_AD, com.google.android.gms.ads.C_2.INTERSTITIAL, com.google.android.gms.ads.C_2.REWARDED}));
	}
	
	public static MobileAdsManager getInstance() {
      // Locking on the class means only one instance is ever created, even when several threads
      // call getInstance at once. The instance field is assigned only after settings is filled.
      synchronized (MobileAdsManager.class) {
          if (instance == null) {
			  MobileAdsManager mobileAdsManager = new MobileAdsManager();
			  final com.google.android.gms.ads.O_2 builder = new com.google.android.gms.ads.O_2();
              mobileAdsManager.settings =  new com.google.android.gms.ads.Q_2(builder.A, builder.B);
			  new ArrayList<>();
              instance = mobileAdsManager;
          }
          return instance;
      }
    }
}
