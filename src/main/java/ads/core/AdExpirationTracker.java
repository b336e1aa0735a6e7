/*
 * Expires one cached ad: a timer fires an ExpirationTask bound to this tracker, and onAdExpired
 * then removes the ad from its zone queue and may reload that zone. The ad and its service are
 * held weakly, so nothing happens once the ad has been collected.
 */
package ads.core;

import app.ad.tracking.Ad2;

import com.applovin.impl.E3_2;
import com.applovin.impl.Z3_2;
import com.applovin.impl.k6_2;
import com.applovin.impl.n4_2;

import java.lang.ref.WeakReference;

/**
 * scheduleExpiration first cancels any pending timer, so at most one is live, and arms a new one
 * only if setting j2 is on or the app is not backgrounded. onAdExpired removes the ad under the
 * registry lock, then the queue lock. A reload needs no MAX mediation, setting x2 on, and no load
 * already in flight. loading is set under the load state lock before load is called, so a second
 * expiry skips the reload.
 */
public final class AdExpirationTracker{public k6_2 expirationTimer;public final SdkCore sdk;public final WeakReference adRef;public final WeakReference adServiceRef;public AdExpirationTracker(E3_2 ad,AdService adServiceOwner,SdkCore sdk){this.adRef=new WeakReference(ad);this.adServiceRef=new WeakReference(adServiceOwner);this.sdk=sdk;}public final void scheduleExpiration(long j){k6_2 expirationTimer=this.expirationTimer;if(expirationTimer!=null){expirationTimer.B();this.expirationTimer=null;}if(((Boolean)this.sdk.getSetting(Z3_2.j2)).booleanValue()||!this.sdk.getLifecycle().backgrounded.get()){this.expirationTimer=k6_2.A(j,this.sdk,new ExpirationTask(this));}}public final void onAdExpired(){k6_2 expirationTimer=this.expirationTimer;if(expirationTimer!=null){expirationTimer.B();this.expirationTimer=null;}E3_2 ad=(E3_2)this.adRef.get();if(ad!=null){ad.A();AdServiceOwner adServiceOwner=(AdServiceOwner)this.adServiceRef.get();if(adServiceOwner!=null){AdService adService=(AdService)adServiceOwner;Ad2 expiredAd=(Ad2)ad;n4_2 zone=expiredAd.getZone();if(Logger2.isEnabled(SdkCore.debugMode)){Logger2 logger=adService.logger;StringBuilder sb=new StringBuilder("Ad expired for zone: ");sb.append(zone);logger.getClass();Logger2.verbose("AppLovinAdService",sb.toString(),null);}AdZoneRegistry zoneRegistry=adService.sdk.getZoneRegistry();synchronized(zoneRegistry.lock){AdQueue queue=zoneRegistry.getQueue(expiredAd.getZone());synchronized(queue.lock){queue.ads.remove(expiredAd);}}if(adService.sdk.isMaxMediated()||!((Boolean)adService.sdk.getSetting(Z3_2.x2)).booleanValue()){return;}AdLoadState loadState=adService.getLoadState(zone);synchronized(loadState.lock){if(!loadState.loading){adService.sdk.getClass();if(Logger2.isEnabled(SdkCore.debugMode)){Logger2 sdkLogger=adService.sdk.logger;StringBuilder reloadMessage=new StringBuilder("Reloading ad after expiration for zone {");reloadMessage.append(zone);reloadMessage.append("}...");sdkLogger.getClass();Logger2.info("AppLovinAdService",reloadMessage.toString());}loadState.loading=true;loadState.reloadRequested=true;adService.load(zone,new AdLoadListener(adService,loadState));}else if(Logger2.isEnabled(SdkCore.debugMode)){adService.logger.getClass();Logger2.info("AppLovinAdService","Cancelled expired ad reload. Already waiting on an ad load...");}}return;}}}}
