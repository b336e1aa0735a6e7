/*
 * Receives the outcome of a Privacy Sandbox impression registration and only logs it, through the
 * tracker's SDK logger, when debug logging is on.
 */
package ads.core;

import android.os.OutcomeReceiver;

/**
 * onError expects the throwable to be an Exception, since it casts it before logging. onResult
 * ignores the value it is given.
 */
public final class ImpressionReceiver implements OutcomeReceiver{public final ClickTracker session;public ImpressionReceiver(ClickTracker session){this.session=session;}@Override public final void onError(Throwable throwable){Exception exception=(Exception)throwable;ClickTracker clickTracker=this.session;clickTracker.sdk.getClass();if(Logger2.isEnabled(SdkCore.debugMode)){Logger2 logger=clickTracker.sdk.logger;logger.getClass();Logger2.error("PrivacySandboxService","Failed to register impression",exception);}}@Override public final void onResult(Object obj){ClickTracker clickTracker=this.session;clickTracker.sdk.getClass();if(Logger2.isEnabled(SdkCore.debugMode)){Logger2 logger=clickTracker.sdk.logger;logger.getClass();Logger2.info("PrivacySandboxService","Successfully registered impression");}}}
