/*
 * Base activity that locks portrait orientation, fades the transition in, and caches display
 * values for subclasses: the pixel size of one dip, a width bucket, the raw pixel width and a
 * status bar height.
 */
package com.draverio.ezanvakti.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class BaseActivity extends Activity {
	
	public DisplayMetrics dm;
	public float dipPx;
	public int dpi;
	public int en;
	public int statusboy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        dipPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
		
		// Width in dp picks the bucket. For example, 1080 px at density 3 is 360 dp, below 400, so
		// dpi is 320; 450 dp gives 400; 530 dp or more gives 533.
		int oran= (int) (dm.widthPixels/dm.density);
		if(oran<400)
			dpi=320;
		else if(oran<530)
				dpi=400;
			else 
				dpi=533;
        
        en=dm.widthPixels;
        
        // Status bar height by density. Any density other than 120 or 240 scales 25 dp to pixels,
        // e.g. 50 at 320 and 75 at 480.
        switch (dm.densityDpi) {
						case DisplayMetrics.DENSITY_LOW:
							statusboy=19;
							break;
						case DisplayMetrics.DENSITY_MEDIUM:
							statusboy=25;
							break;						
				        case DisplayMetrics.DENSITY_HIGH:
				            statusboy=38;
				            break;
				            default:
							statusboy=Math.round(25 * dm.density);
							break;	
				            
						}     
       
	}
	
}
