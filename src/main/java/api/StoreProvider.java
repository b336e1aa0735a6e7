/*
 * A single-method contract that turns an AdRequest into an AdEvent through fetch.
 */
package api;

import network.AdEvent;
import network.AdRequest;

public interface StoreProvider {
    AdEvent fetch(AdRequest request);
}
