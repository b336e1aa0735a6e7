package app.ads.nativeview;

import ads.core.Logger2;
import ads.core.SdkCore;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.E5;
import com.applovin.impl.F5_2;
import com.applovin.impl.L5_2;
import com.applovin.impl.Z3_2;
import com.applovin.impl.w5_2;

import java.lang.ref.WeakReference;

public final class NativeAdViewTracker implements E5
{
    /**
     * The native ad that this {@link NativeAdViewTracker} is associated with.
     */
    public final L5_2     ad;
    public final SdkCore  sdk;

    /**
     * The {@link ImpressionListener} that's tracking events for the associated native ad.
     */
    public final ImpressionListener listener;

    /**
     * The viewability timer instance associated with this {@link NativeAdViewTracker}.
     */
    public final w5_2     viewabilityTimer;

    /**
     * The visibility tracker instance associated with this {@link NativeAdViewTracker}.
     */
    public final F5_2     visibilityTracker;

    /**
     * Creates a new {@link NativeAdViewTracker} for the given native ad and its associated view.
     */
    public NativeAdViewTracker(final L5_2 ad, final ViewGroup nativeAdView, final ImpressionListener listener, final SdkCore sdk)
    {
        this.sdk = sdk;
        this.ad = ad;
        this.listener = listener;
        this.viewabilityTimer = new w5_2( nativeAdView, sdk );
        // The visibility tracker is handed this object, whose A() override schedules the
        // impression.
        this.visibilityTracker = new F5_2( nativeAdView, sdk, this );

        // A null ad leaves the visibility tracker without thresholds.
        if ( ad != null )
        {
            final int minExposurePixels = ad.B( -1, "viewability_min_pixels" );

            final float minExposureDp = ad.H( "viewability_min_percentage_dp", -1.0F );
            final float minExposurePercentage = ad.H( "viewability_min_percentage_pixels", -1.0F );
            final long minExposureMs = ad.C( (Long) ad.A.W( Z3_2.T_3 ), "viewability_timer_min_visible_ms" );

            // Reset the tracker and apply the ad's viewability thresholds; no view is attached yet
            synchronized ( visibilityTracker.B )
            {
                if ( Logger2.isEnabled( SdkCore.verboseLogging ) ) Logger2.log( "VisibilityTracker", "Tracking visibility for null" );

                // The reset and the threshold fields below change together under the lock on B.
                visibilityTracker.A();
                final WeakReference<View> viewReference = new WeakReference<>( null );
                visibilityTracker.J = viewReference;
                visibilityTracker.K = minExposurePixels;
                visibilityTracker.L = minExposureDp;
                visibilityTracker.M = minExposurePercentage;
                visibilityTracker.N = minExposureMs;
                // The reference was built from null, so C always receives null here.
                visibilityTracker.C( viewReference.get() );
            }
        }

        if ( Logger2.isEnabled( SdkCore.verboseLogging ) ) Logger2.log( "MaxNativeAdView", "Created new MaxNativeAdView (" + this + ")" );
    }

    @Override
    public final void A()
    {
        long delayMillis = viewabilityTimer.A( ad );
        // Only the call that flips the shared flag from false to true schedules an impression, so
        // repeat calls never schedule a second one. The delay above is still computed on every
        // call.
        if ( ad.Q.compareAndSet( false, true ) )
        {
            if ( Logger2.isEnabled( SdkCore.verboseLogging ) ) Logger2.log( "MaxNativeAdView", "Scheduling viewability impression for ad..." );
            sdk.getImpressionManager().scheduleImpression( ad, delayMillis, listener );
        }
    }
}
