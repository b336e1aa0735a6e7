// Stand-in for DownloadSession, a direct-download session of the AppLovin Array service (renamed): its completion flag and callback. Nothing is downloaded.
package arrayservice;

import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadSession {
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public Object callback;
}
