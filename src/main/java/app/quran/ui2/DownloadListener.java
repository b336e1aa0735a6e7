package app.quran.ui2;

/**
 * Told by the download tasks when their files are in place. The reader's activity reloads,
 * restarts or re-reads its settings; a list download only reports start, finish and error.
 */
public interface DownloadListener {
    default void reloadContent() {
    }

    default void restartActivity() {
    }

    default void onRefreshRequested() {
    }

    default void onTranslationsDownloaded() {
    }

    default void onStart() {
    }

    default void onFinish() {
    }

    default void onError() {
    }
}
