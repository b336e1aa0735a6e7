/*
 * Receives download and app-details callbacks over Binder and turns them into log lines and events
 * on the AppHubService that subclasses this stub. Each transaction reads its arguments from the
 * parcel in a fixed order and logs when the SDK log level allows it. Unless the service is
 * finished, it then forwards an event bundle through dispatchEvent. The error transaction also
 * completes the current DownloadSession at most once and clears it.
 */
package pridalor;

import app.io.StringUtils2;

import ads.core.DownloadCallback;
import ads.core.Logger2;
import ads.core.SdkCore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import arrayservice.AppHubService;
import arrayservice.DownloadSession;

public abstract class DownloadCallbackStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Only codes in the user call range must carry the matching interface token; system codes
        // skip this check.
        if (code >= 1 && code <= 16777215) {
            parcel.enforceInterface("com.applovin.array.pridalor.aidl.IPridaLorDirectDownloadServiceCallback");
        }
        // Android's interface-descriptor query is answered with the descriptor instead of running
        // a callback.
        if (code == 1598968902) {
            reply.writeString("com.applovin.array.pridalor.aidl.IPridaLorDirectDownloadServiceCallback");
            return true;
        }
        if (code == 1) {
            String adToken = parcel.readString();
            // The cast requires this stub to be an AppHubService; any other subclass would fail
            // here.
            AppHubService service = (AppHubService) this;
            if (Logger2.isLoggable(SdkCore.logLevel)) {
                service.logger.getClass();
                Logger2.info("ArrayService", "App details shown");
            }
            if (!service.isFinished()) {
                Bundle bundle = new Bundle();
                // A null token leaves the bundle empty rather than storing a null entry.
                if (adToken != null) {
                    bundle.putString("ad_token", adToken);
                }
                service.dispatchEvent(bundle, "APP_DETAILS_SHOWN");
            }
            return true;
        }
        if (code == 2) {
            String adToken = parcel.readString();
            AppHubService service = (AppHubService) this;
            if (Logger2.isLoggable(SdkCore.logLevel)) {
                service.logger.getClass();
                Logger2.info("ArrayService", "App details dismissed");
            }
            if (!service.isFinished()) {
                Bundle bundle = new Bundle();
                if (adToken != null) {
                    bundle.putString("ad_token", adToken);
                }
                service.dispatchEvent(bundle, "APP_DETAILS_DISMISSED");
            }
            return true;
        }
        if (code == 3) {
            // The argument is read only to consume it; this code only logs.
            parcel.readString();
            AppHubService service = (AppHubService) this;
            if (Logger2.isLoggable(SdkCore.logLevel)) {
                service.logger.getClass();
                Logger2.info("ArrayService", "Download started");
                return true;
            }
            return true;
        }
        if (code == 5) {
            String eventName = parcel.readString();
            // A leading int of 0 means no bundle was written, so null is forwarded along with the
            // event name.
            Bundle bundle = (Bundle) (parcel.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(parcel));
            AppHubService service = (AppHubService) this;
            if (Logger2.isLoggable(SdkCore.logLevel)) {
                service.logger.getClass();
                Logger2.info("ArrayService", StringUtils2.concat("Received event: ", eventName));
            }
            if (!service.isFinished()) {
                service.dispatchEvent(bundle, eventName);
                return true;
            }
            return true;
        }
        // Any code other than 1 to 5 goes to Binder's default handling.
        if (code != 4) {
            return super.onTransact(code, parcel, reply, flags);
        }
        // The first string is discarded; the second carries the error message.
        parcel.readString();
        String message = parcel.readString();
        AppHubService service = (AppHubService) this;
        if (Logger2.isLoggable(SdkCore.logLevel)) {
            service.logger.getClass();
            Logger2.error("ArrayService", StringUtils2.concat("Encountered error: ", message), null);
        }
        DownloadSession session = service.session;
        // compareAndSet lets onDone run at most once per session, even if another error arrives
        // before the session is cleared.
        if (session != null && session.completed.compareAndSet(false, true)) {
            ((DownloadCallback) session.callback).onDone();
            service.session = null;
        }
        return true;
    }
}
