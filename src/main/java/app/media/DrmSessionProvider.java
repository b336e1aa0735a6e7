/*
 * Contract for handing out a DrmSessionManager for a given MediaItem.
 */
package app.media;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public interface DrmSessionProvider {
    DrmSessionManager acquireSession(MediaItem mediaItem);
}
