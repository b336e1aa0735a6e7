/*
 * Abstract Android service base that adds only a NONE constant equal to zero.
 */
package app.service;

import android.app.Service;

public abstract class AppService extends Service {
    public static final int NONE = 0;

    public AppService() {
    }
}
