/*
 * Model loader that accepts every model and wraps it in a file fetcher. The model must be a File,
 * or the cast throws ClassCastException.
 */
package app.file;

import app.loader.ModelLoader;
import app.loader.Options;

import app.data.LoadData;

import java.io.File;

public final class FileModelFactory implements ModelLoader {
   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      // Width, height and options play no part in building the fetcher.
      return new FileDataFetcher((File)model);
   }

   @Override
   public final boolean handles(Object model, Options options) {
      // Returns true for every model and option set, so this loader never turns a model away.
      return true;
   }
}
