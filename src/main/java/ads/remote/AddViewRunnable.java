/*
 * Runnable that unwraps a view from an IObjectWrapper and adds it to an AdManagerView's layout.
 */
package ads.remote;

import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class AddViewRunnable implements Runnable {
    public final IObjectWrapper viewWrapper;
    public final AdManagerView adManagerView;
    public AddViewRunnable(AdManagerView adManagerView, IObjectWrapper viewWrapper) {
        this.adManagerView = adManagerView;
        this.viewWrapper = viewWrapper;
    }

    @Override
    public final void run() {
        AdManagerView adManagerView = this.adManagerView;
        // Android views may only be changed on the UI thread, so this must run there. A wrapped
        // object that is not a View raises ClassCastException.
        adManagerView.layout.addView((View) ObjectWrapper.unwrap(viewWrapper));
    }
}
