package app.media;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.f_2;

public interface DrmSessionProvider {
    f_2 acquireSession(MediaItem mediaItem);
}
