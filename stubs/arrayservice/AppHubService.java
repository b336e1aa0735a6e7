// Stand-in for AppHubService, the AppLovin Array service client (renamed) that receives the direct-download callbacks: events are kept on the object, sent nowhere; nothing is downloaded or installed.
package arrayservice;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import pridalor.DownloadCallbackStub;

public class AppHubService extends DownloadCallbackStub {
    public Object logger = new Object();
    public DownloadSession session;
    public boolean finished;
    public final List<String> events = new ArrayList<>();

    public boolean isFinished() {
        return finished;
    }

    public void dispatchEvent(Bundle bundle, String event) {
        synchronized (events) {
            events.add(event);
        }
    }
}
