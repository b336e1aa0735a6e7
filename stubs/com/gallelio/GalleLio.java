// Stand-in for the e-book (EPUB) reader library com.gallelio, which no registry serves. It shows
// no pages: openBook takes the book (path, config, saved position) as the reader would, reports
// the position to the ReadLocatorListener, and stop() closes it and tells the OnClosedListener.
package com.gallelio;

import com.gallelio.model.locators.ReadLocator;
import com.gallelio.util.ReadLocatorListener;

public class GalleLio {
    public interface OnClosedListener { void onClosed(); }

    private static GalleLio instance;

    public Config config;
    public ReadLocator readLocator;
    public ReadLocatorListener readLocatorListener;
    public OnClosedListener onClosedListener;
    /** The book last handed to the reader, null when closed. */
    public String bookPath;

    public static synchronized GalleLio get() {
        if (instance == null) instance = new GalleLio();
        return instance;
    }

    /** Closes the open book. */
    public static synchronized void stop() {
        if (instance == null) return;
        GalleLio reader = instance;
        instance = null;
        if (reader.bookPath != null && reader.onClosedListener != null) reader.onClosedListener.onClosed();
    }

    public GalleLio setConfig(Config config, boolean overrideSaved) { this.config = config; return this; }
    public GalleLio setReadLocatorListener(ReadLocatorListener listener) { readLocatorListener = listener; return this; }
    public GalleLio setOnClosedListener(OnClosedListener listener) { onClosedListener = listener; return this; }
    public GalleLio setReadLocator(ReadLocator readLocator) { this.readLocator = readLocator; return this; }

    /** Opens the EPUB at path, at the saved position or at its start. */
    public GalleLio openBook(String path) {
        bookPath = path;
        if (readLocator == null) readLocator = new ReadLocator(path, "", 0);
        if (readLocatorListener != null) readLocatorListener.saveReadLocator(readLocator);
        return this;
    }
}
