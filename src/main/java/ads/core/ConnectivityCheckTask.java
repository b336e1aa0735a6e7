/*
 * Checks network connectivity under the SDK init lock and decides whether to initialize now or
 * wait for a connection.
 */
package ads.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.applovin.impl.Z3_2;
import com.applovin.impl.k4_2;

/**
 * connected defaults to true when there is no connectivity service, and stays false when no active
 * network is returned. Initialization runs unless setting K2 demands a connection and there is
 * none. If setting F2 is on and the device is offline, a ConnectivityListener is added to the
 * registry, whether or not init already ran.
 */
public final class ConnectivityCheckTask implements Runnable{public final SdkCore sdk;public ConnectivityCheckTask(SdkCore sdk){this.sdk=sdk;}@Override public final void run(){SdkCore sdk=this.sdk;synchronized(sdk.initLock){boolean connected=false;if(SdkCore.context.getSystemService("connectivity")!=null){ConnectivityManager connectivityManager=(ConnectivityManager)SdkCore.context.getSystemService("connectivity");NetworkInfo networkInfo=null;if(connectivityManager!=null){networkInfo=connectivityManager.getActiveNetworkInfo();}if(networkInfo!=null){connected=networkInfo.isConnected();}}else{connected=true;}if(!sdk.isMaxMediated()&&Logger2.isEnabled(SdkCore.debugMode)){sdk.logger.getClass();Logger2.info("AppLovinSdk","non-MAX mediation detected, mediation provider is: "+sdk.getMediationProvider());}if(!((Boolean)sdk.getSetting(Z3_2.K2)).booleanValue()||connected){sdk.ensureInitialized();}if(((Boolean)sdk.getSetting(Z3_2.F2)).booleanValue()&&!connected){if(Logger2.isEnabled(SdkCore.debugMode)){sdk.logger.getClass();Logger2.debug("AppLovinSdk","SDK initialized with no internet connection - listening for connection");}k4_2 connectivityRegistry=sdk.getConnectivityRegistry();ConnectivityListener connectivityListener=new ConnectivityListener(sdk,connectivityRegistry);connectivityRegistry.A.add(connectivityListener);}}}}
