/*
 * Final concrete subclass of AppContextHolder that adds no members of its own.
 */
package app.ads3;

import ads.util.AppContextHolder;

public final class AdsImpl extends AppContextHolder {
}
