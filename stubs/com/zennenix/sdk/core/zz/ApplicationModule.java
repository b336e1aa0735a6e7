// Stand-in for com.zennenix.sdk.core.zz.ApplicationModule, the Zennenix SDK's Dagger module holding the application (missing).
package com.zennenix.sdk.core.zz;

import android.app.Application;

public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
