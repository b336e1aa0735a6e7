/*
 * Wraps an asset-directory listing as a Callable so it can run on an executor; call returns the
 * entry names from AssetManager.list or throws IOException.
 */
package app.backup;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class AssetsListTask implements Callable<Object> {

    final public Context context;
    final public String path;

    public AssetsListTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final Object call() throws IOException {
        return context.getAssets().list(path);
    }
}
