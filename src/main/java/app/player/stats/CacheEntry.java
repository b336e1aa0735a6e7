/*
 * Mutable record pairing a TrackingSession with a BaseView, a state, a key and a timestamp.
 */
package app.player.stats;

import app.session.TrackingSession;

import view.BaseView;

public final class CacheEntry {
    public TrackingSession mediaItem;
    public BaseView listener;
    public int state;
    public String key;
    public long timestamp;
}
