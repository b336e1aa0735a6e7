// Stand-in for the e-book reader library com.gallelio (see com.gallelio.GalleLio): told where
// the reader is in the book.
package com.gallelio.util;

import com.gallelio.model.locators.ReadLocator;

public interface ReadLocatorListener {
    void saveReadLocator(ReadLocator readLocator);
}
