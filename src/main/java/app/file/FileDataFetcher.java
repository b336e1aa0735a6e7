/*
 * Fetcher that passes the given model object unchanged to the base fetcher.
 */
package app.file;

import app.fetcher.BaseFetcher;

public final class FileDataFetcher extends BaseFetcher {
   public FileDataFetcher(Object model) {
      super(model);
   }
}
