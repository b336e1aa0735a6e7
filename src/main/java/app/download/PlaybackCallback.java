package app.download;

/** The reader that asked RecitationDownloadTask for a reciter's verse timings. */
public interface PlaybackCallback {
}
