package api;

import app.ads.AdEvent;
import app.ads.AdRequest;

/**
 * Single factory method that turns an AdRequest into an AdEvent.
 */
public interface StoreProvider {
    AdEvent createStore(AdRequest request);
}
