/*
 * Contract for one splash ad view part: refresh it, release it, and expose its root ViewGroup.
 */
package ad.splash.view;

import android.view.ViewGroup;

public interface AdView {
    void refresh();

    void release();

    ViewGroup getView();
}
